package com.evvinia.sdkwallet.net.request;

/**
 * Request and response fields of the facade's wallet calls, kept as a JSON object.
 */
public class RequestParams extends com.evvinia.sdkwallet.net.model.RequestParams {

    public RequestParams() {
    }

    /**
     * @throws IllegalArgumentException when the text is not a JSON object
     */
    public RequestParams(String text) {
        super(text);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }
}
