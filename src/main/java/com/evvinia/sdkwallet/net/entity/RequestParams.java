package com.evvinia.sdkwallet.net.entity;

/**
 * Fields of the payment-order call, kept as a JSON object.
 */
public class RequestParams extends com.evvinia.sdkwallet.net.model.RequestParams {

    public RequestParams() {
    }

    /**
     * @throws com.evvinia.sdkwallet.net.json.JsonException when the text is not a JSON object
     */
    public RequestParams(String text) {
        super(text);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }
}
