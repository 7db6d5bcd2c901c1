/*
 * Stand-in for the app's backend (which can't be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers every endpoint the app calls, with the state and rules of
 * StubStore. It serves the hosts the app names by their Host header (app.example: the JSON API and
 * uploads; portal.example: images, the H5 report page and agreements; online.example and
 * online.agreements.example: agreements); the app reaches it through the JVM proxy properties
 * http.proxyHost / http.proxyPort. Loopback names serve everything.
 *
 * The lab's side and local-run helpers (any host):
 *   GET  /dev/sms?phone=...            the last SMS code sent to that phone
 *   POST /dev/orders/{id}/status       {status}: moves an order or entry, filling nodes and timestamps
 *   POST /dev/orders/{id}/report       {analysis?, senior?, reportUrl?}: attaches report data, status 33
 *   POST /dev/reset                    reloads the seed
 *
 * Start: StubServer.main([port]) (port also from -Dstub.server.port, default 8080; seed from
 * -Dstub.server.seed, default stubs/server/seed.json). Tests: StubServer.startForTests().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    public static final String PORT_PROPERTY = "stub.server.port";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> LOOPBACK = List.of("", "localhost", "127.0.0.1", "[::1]");
    private static final List<String> LICENSES = List.of("/license/xieyi.html", "/license/user_agreement.html",
            "/license/privacy_agreement.html");
    private static final List<String> LICENSE_TITLES = List.of("权限协议", "用户协议", "隐私协议");

    private final HttpServer server;
    private final StubStore store;

    public StubServer(int port, String seedJson) throws IOException {
        store = new StubStore(seedJson);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 8080);
        StubServer server = new StubServer(port, readSeed());
        server.start();
        System.out.println("[stub-server] listening on 127.0.0.1:" + server.port()
                + "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
    }

    /**
     * Starts one server per JVM on a free loopback port (once), and points the JVM's HTTP proxy at
     * it, so OkHttp and Fresco reach it for the app's hosts. Returns the port.
     */
    public static synchronized int startForTests() {
        String port = System.getProperty(PORT_PROPERTY);
        if (port == null) {
            try {
                StubServer server = new StubServer(0, readSeed());
                server.start();
                port = String.valueOf(server.port());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PORT_PROPERTY, port);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.clearProperty("http.nonProxyHosts");
        return Integer.parseInt(port);
    }

    /** Calls the test server directly (no proxy), e.g. dev("GET", "/dev/sms?phone=...", null). */
    public static String dev(String method, String pathAndQuery, String jsonBody) throws IOException {
        URL url = new URL("http://127.0.0.1:" + startForTests() + pathAndQuery);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        connection.setRequestMethod(method);
        if (jsonBody != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String readSeed() throws IOException {
        String path = System.getProperty("stub.server.seed");
        File file = path != null ? new File(path) : null;
        for (File dir = new File("").getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server/seed.json");
            file = candidate.isFile() ? candidate : null;
        }
        if (file == null) {
            throw new IOException("stubs/server/seed.json not found");
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------------------ routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = host(ex);
            String path = ex.getRequestURI().getPath();
            boolean local = LOOPBACK.contains(host);
            boolean api = local || "app.example".equals(host);
            boolean portal = local || "portal.example".equals(host);
            boolean online = local || portal || "online.example".equals(host) || "online.agreements.example".equals(host);
            StubStore.Params params = new StubStore.Params();
            byte[] file = readParams(ex, params);
            if (path.startsWith("/dev/")) {
                json(ex, () -> dev(path, params, ex));
            } else if (api && path.equals("/api/img/upload")) {
                json(ex, () -> store.upload(file));
            } else if ((api || portal) && path.startsWith("/api/img/")) {
                byte[] image = store.image(path.substring("/api/img/".length()));
                send(ex, image == null ? 404 : 200, contentType(image), image == null ? "not found".getBytes() : image);
            } else if (api && path.startsWith("/api/")) {
                json(ex, () -> {
                    Object data = store.api(path, params);
                    if (data == null) {
                        throw new StubStore.ApiError(404, "接口不存在: " + path);
                    }
                    return data;
                });
            } else if (online && LICENSES.contains(path)) {
                String title = LICENSE_TITLES.get(LICENSES.indexOf(path));
                html(ex, "<h2>" + title + "</h2><p>这是本地运行用的" + title + "页面。使用本应用即表示您已阅读并同意本协议的全部条款。</p>");
            } else if (portal && path.equals("/")) {
                html(ex, "<h2>测评报告</h2><div id=\"r\"></div><script>function show(){var h=location.hash.replace(/^#\\/?/,'');"
                        + "var p={};(h.split('?')[1]||'').split('&').forEach(function(kv){var i=kv.indexOf('=');"
                        + "if(i>0)p[decodeURIComponent(kv.slice(0,i))]=decodeURIComponent(kv.slice(i+1));});"
                        + "document.getElementById('r').textContent=h.indexOf('detail')===0?'报告 '+(p.id||'')+'（类型 '+(p.type||'')+'）'"
                        + ":'未找到报告';}window.onhashchange=show;show();</script>");
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no page " + path + " on host " + host).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dev(String path, StubStore.Params params, HttpExchange ex) {
        String[] parts = path.split("/");
        if (path.equals("/dev/sms")) {
            String code = store.lastSms(params.require("phone", "phone?"));
            if (code == null) {
                throw new StubStore.ApiError(400, "no SMS sent to that phone");
            }
            return code;
        } else if (path.equals("/dev/reset")) {
            store.reset();
            return true;
        } else if (parts.length == 5 && parts[2].equals("orders") && parts[4].equals("status")) {
            return store.devStatus(parts[3], params.integer("status", 0));
        } else if (parts.length == 5 && parts[2].equals("orders") && parts[4].equals("report")) {
            JsonObject body = new JsonObject();
            params.values.forEach((k, v) -> body.add(k, v.startsWith("{") ? JsonParser.parseString(v) : GSON.toJsonTree(v)));
            return store.devReport(parts[3], body);
        }
        throw new StubStore.ApiError(404, "no dev endpoint " + ex.getRequestMethod() + " " + path);
    }

    private interface Call {
        Object run();
    }

    /** Answers HTTP 200 with the envelope {code, msg, data}: 200 and the data, or the error's code and msg. */
    private static void json(HttpExchange ex, Call call) throws IOException {
        Map<String, Object> envelope;
        try {
            Object data = call.run();
            envelope = StubStore.map("code", 200, "msg", "ok", "data", data);
        } catch (StubStore.ApiError e) {
            envelope = StubStore.map("code", e.code, "msg", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "</head><body>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.toLowerCase(Locale.ROOT);
        return host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.replaceFirst(":\\d+$", "");
    }

    // ----------------------------------------------------------------------------- requests

    /** Merges the query, a JSON / form / multipart body into params; returns the uploaded file, if any. */
    private static byte[] readParams(HttpExchange ex, StubStore.Params params) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue()));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            return parseMultipart(body, boundary, params);
        }
        return body;
    }

    private static void parseForm(String form, StubStore.Params params) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Fields go to params; returns the first file part (the one named "update" if present). */
    private static byte[] parseMultipart(byte[] body, String boundary, StubStore.Params params) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                if (file == null || "update".equals(name)) {
                    file = content;
                }
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------------------- images

    private static String contentType(byte[] image) {
        if (image == null || image.length < 4) {
            return "text/plain";
        } else if ((image[0] & 0xff) == 0x89 && image[1] == 'P') {
            return "image/png";
        } else if ((image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        } else if (image[0] == 'G' && image[1] == 'I') {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    /** A seed image: "#RRGGBB WxH" drawn as one solid PNG. */
    static byte[] solidPng(String spec) {
        System.setProperty("java.awt.headless", "true");
        String[] parts = spec.split("[ x]");
        BufferedImage image = new BufferedImage(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(parts[0]).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
