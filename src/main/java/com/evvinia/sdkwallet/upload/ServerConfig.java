package com.evvinia.sdkwallet.upload;

import android.net.Uri;

/**
 * The upload address of the current environment. The upload host is the server address's host,
 * and the upload port DEFAULT_UPLOAD_PORT; the settings (Java system properties)
 * "sdkwallet.upload.host" and "sdkwallet.upload.port" replace them.
 */
public class ServerConfig {
    public static final int DEFAULT_UPLOAD_PORT = 9966;
    public static boolean debugMode = false;
    public static int uploadPort = DEFAULT_UPLOAD_PORT;
    private static String uploadHost;

    public static void setup(boolean flag, String address, boolean keepUploadHost) {
        String host = address == null ? null : Uri.parse(address).getHost();
        uploadHost = System.getProperty("sdkwallet.upload.host", host);
        uploadPort = Integer.getInteger("sdkwallet.upload.port", DEFAULT_UPLOAD_PORT);
    }

    public static String getUploadHost() {
        return uploadHost;
    }
}
