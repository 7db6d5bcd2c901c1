package com.evvinia.sdkwallet.net.json;

/**
 * JSON object used by the 理财宝 calls and the upload header.
 */
public class RequestParams extends com.evvinia.sdkwallet.net.model.RequestParams {

    public RequestParams() {
    }

    /**
     * @throws JsonException when the text is not a JSON object
     */
    public RequestParams(String text) {
        super(text);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    /**
     * @return the value as text, or "" when the key is absent
     */
    public String optString(String key) {
        String value = getString(key);
        return value == null ? "" : value;
    }
}
