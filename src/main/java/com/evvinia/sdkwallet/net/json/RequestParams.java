package com.evvinia.sdkwallet.net.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object used by the 理财宝 calls and the upload header.
 */
public class RequestParams {
    private final JSONObject json;

    public RequestParams() {
        json = new JSONObject();
    }

    /**
     * @throws JsonException when the text is not a JSON object
     */
    public RequestParams(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            throw new JsonException(e);
        }
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    public void putInt(String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    /**
     * @return the value as text, or "" when the key is absent
     */
    public String optString(String key) {
        return json.optString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
