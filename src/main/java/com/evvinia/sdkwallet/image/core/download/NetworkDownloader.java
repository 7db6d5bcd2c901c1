package com.evvinia.sdkwallet.image.core.download;

import android.content.Context;

/**
 * Fetches images over the network with the given timeouts in milliseconds.
 */
public class NetworkDownloader {
    private final Context context;
    private final int connectTimeout;
    private final int readTimeout;

    public NetworkDownloader(Context context, int connectTimeout, int readTimeout) {
        this.context = context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
}
