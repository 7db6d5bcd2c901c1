/*
 * Stand-in for the face service at BuildVariables.ServiceAddress, which can't be had here. It
 * listens on loopback, keeps each user's database images in memory and answers uploads as
 * DatabaseImageUploaderImpl expects: POST /face/v1/database_image?user_id=&device_id=&image_type=
 * with a JPEG body gets {"rtn":0}; no user gets rtn 1 and a body that is no JPEG rtn 2. The face
 * SDK reaches it once BuildVariables.ServiceAddress is set to url().
 */
package com.zaltevio.face.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceServiceStandIn {

    /** One stored upload. */
    public static class StoredImage {
        public final String deviceId;
        public final int imageType;
        public final byte[] jpeg;

        StoredImage(String deviceId, int imageType, byte[] jpeg) {
            this.deviceId = deviceId;
            this.imageType = imageType;
            this.jpeg = jpeg;
        }
    }

    private final HttpServer server;
    private final Map<String, List<StoredImage>> images = new HashMap<>();

    public FaceServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/face/v1/database_image", this::upload);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public synchronized List<StoredImage> imagesOf(String userId) {
        List<StoredImage> list = images.get(userId);
        return list == null ? Collections.<StoredImage>emptyList() : new ArrayList<>(list);
    }

    public void stop() {
        server.stop(0);
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String userId = query.get("user_id");
        int status = 200;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = "{\"rtn\":405,\"message\":\"POST only\"}";
        } else if (userId == null || userId.isEmpty()) {
            answer = "{\"rtn\":1,\"message\":\"no user_id\"}";
        } else if (body.length < 2 || (body[0] & 0xff) != 0xFF || (body[1] & 0xff) != 0xD8) {
            answer = "{\"rtn\":2,\"message\":\"body is no JPEG\"}";
        } else {
            int imageType = Integer.parseInt(query.getOrDefault("image_type", "0"));
            synchronized (this) {
                images.computeIfAbsent(userId, k -> new ArrayList<>())
                        .add(new StoredImage(query.get("device_id"), imageType, body));
            }
            answer = "{\"rtn\":0,\"message\":\"stored\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
