package com.evvinia.sdkwallet.upload;

import android.net.Uri;

/**
 * Server addresses of the current environment. The upload host is the server address's host,
 * and the upload port DEFAULT_UPLOAD_PORT; the settings (Java system properties)
 * "sdkwallet.upload.host" and "sdkwallet.upload.port" replace them.
 */
public class ServerConfig {
    public static final int DEFAULT_UPLOAD_PORT = 9966;
    public static boolean debugMode = false;
    private static boolean serverFlag;
    private static String serverAddress;
    public static int uploadPort = DEFAULT_UPLOAD_PORT;
    private static String uploadHost;

    /**
     * @param keepUploadHost true keeps an upload host and port already set
     */
    public static void setup(boolean flag, String address, boolean keepUploadHost) {
        serverFlag = flag;
        serverAddress = address;
        if (keepUploadHost && uploadHost != null) {
            return;
        }
        String host = address == null ? null : Uri.parse(address).getHost();
        uploadHost = System.getProperty("sdkwallet.upload.host", host);
        uploadPort = Integer.getInteger("sdkwallet.upload.port", DEFAULT_UPLOAD_PORT);
    }

    public static String getUploadHost() {
        return uploadHost;
    }
}
