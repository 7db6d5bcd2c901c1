package com.evvinia.sdkwallet.ok3utils;

import com.evvinia.sdkwallet.httpclient.HttpClientConfig;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the wallet's one OkHttp client.
 */
public class OkHttp3Utils {
    private static volatile OkHttp3Utils instance;
    private final OkHttpClient client;

    private OkHttp3Utils(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Replaces the client; calls already made keep the old one.
     */
    public static void initClient(HttpClientConfig config) {
        instance = new OkHttp3Utils(config.createClient());
    }

    /**
     * Before initClient, a client with the default settings is made.
     */
    public static OkHttp3Utils getInstance() {
        if (instance == null) {
            synchronized (OkHttp3Utils.class) {
                if (instance == null) {
                    instance = new OkHttp3Utils(new HttpClientConfig.Builder().build().createClient());
                }
            }
        }
        return instance;
    }

    /**
     * Cancels every queued or running call whose request carries this tag.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
