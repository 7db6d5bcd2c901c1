/*
 * Stand-in for the wallet's upload server (part of the wallet payment back end; not rebuilt): a
 * loopback server for UploadThread. It reads the 2-byte length and the JSON header, answers
 * "sourceid=ID;pos=N" (N is what it already holds for a known sourceid), appends the blocks that
 * follow to the file ID in its folder, keeps the header as ID.head.json, and answers a 2-byte
 * length and {"JYJG", "JYMS"}: "0000" once it holds at least filelength bytes.
 */
package com.evvinia.sdkwallet.upload;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UploadStandInServer implements Closeable {
    private final ServerSocket server;
    private final File folder;

    public UploadStandInServer(File folder) throws IOException {
        this.folder = folder;
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "upload-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(10000);
                handle(socket);
            } catch (IOException | JSONException e) {
                if (server.isClosed()) {
                    return;
                }
                e.printStackTrace();
            }
        }
    }

    private void handle(Socket socket) throws IOException, JSONException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        byte[] head = new byte[in.readUnsignedShort()];
        in.readFully(head);
        JSONObject header = new JSONObject(new String(head, StandardCharsets.UTF_8));

        String sourceId = header.optString("sourceid");
        File stored = new File(folder, sourceId);
        if (sourceId.isEmpty() || !stored.exists()) {
            sourceId = UUID.randomUUID().toString();
            stored = new File(folder, sourceId);
        }
        try (FileOutputStream headOut = new FileOutputStream(new File(folder, sourceId + ".head.json"))) {
            headOut.write(head);
        }
        out.write(("sourceid=" + sourceId + ";pos=" + stored.length() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();

        try (FileOutputStream fileOut = new FileOutputStream(stored, true)) {
            copy(in, fileOut);
        }
        boolean complete = stored.length() >= header.optLong("filelength");
        JSONObject result = new JSONObject()
                .put("JYJG", complete ? "0000" : "1001")
                .put("JYMS", complete ? "上传成功" : "文件不完整");
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        out.write(new byte[]{(byte) (body.length >> 8), (byte) body.length});
        out.write(body);
        out.flush();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
