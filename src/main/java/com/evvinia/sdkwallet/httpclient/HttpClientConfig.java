/*
 * Collects timeouts and optional TLS settings in a Builder, and createClient turns them into an
 * OkHttp client. The config keeps the Builder itself rather than copying its values. Changing the
 * Builder after build() therefore changes every client created afterwards. Each call to
 * createClient builds a fresh client.
 */
package com.evvinia.sdkwallet.httpclient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Timeouts and TLS settings of the wallet's HTTP client.
 */
public class HttpClientConfig {
    private final Builder builder;

    private HttpClientConfig(Builder builder) {
        this.builder = builder;
    }

    /**
     * @return a new OkHttp client with these settings
     */
    public OkHttpClient createClient() {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, builder.connectUnit)
                .writeTimeout(builder.writeTimeout, builder.writeUnit)
                .readTimeout(builder.readTimeout, builder.readUnit);
        // TLS settings apply only when both the factory and the trust manager were given. With
        // either one null, the client keeps OkHttp's default TLS setup.
        if (builder.sslSocketFactory != null && builder.trustManager != null) {
            b.sslSocketFactory(builder.sslSocketFactory, builder.trustManager);
        }
        return b.build();
    }

    public static class Builder {
        /**
         * Each timeout defaults to 10 seconds. A setter replaces both the amount and its unit, so
         * connectTimeout(500, MILLISECONDS) gives half a second.
         */
        private long connectTimeout = 10;
        private TimeUnit connectUnit = TimeUnit.SECONDS;
        private long writeTimeout = 10;
        private TimeUnit writeUnit = TimeUnit.SECONDS;
        private long readTimeout = 10;
        private TimeUnit readUnit = TimeUnit.SECONDS;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;

        public Builder connectTimeout(int timeout, TimeUnit unit) {
            connectTimeout = timeout;
            connectUnit = unit;
            return this;
        }

        public Builder writeTimeout(int timeout, TimeUnit unit) {
            writeTimeout = timeout;
            writeUnit = unit;
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            readTimeout = timeout;
            readUnit = unit;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager manager) {
            sslSocketFactory = factory;
            trustManager = manager;
            return this;
        }

        public HttpClientConfig build() {
            return new HttpClientConfig(this);
        }
    }
}
