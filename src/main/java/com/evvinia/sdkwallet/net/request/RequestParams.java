package com.evvinia.sdkwallet.net.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request and response fields of the facade's wallet calls, kept as a JSON object.
 */
public class RequestParams {
    private final JSONObject json;

    public RequestParams() {
        json = new JSONObject();
    }

    /**
     * @throws IllegalArgumentException when the text is not a JSON object
     */
    public RequestParams(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void putLong(String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @return the value as text, or null when the key is absent or null
     */
    public String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
