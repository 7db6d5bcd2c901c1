package com.evvinia.sdkwallet.data.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product object from the server's JSON.
 */
public class RequestParams {
    private final JSONObject json;

    RequestParams(JSONObject json) {
        this.json = json;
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

    /**
     * @return the value as text, or null when the key is absent or null
     */
    public String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * @return the number, or 0 when the key holds none
     */
    public double getDouble(String key) {
        double value = json.optDouble(key, 0);
        return Double.isNaN(value) ? 0 : value;
    }

    /**
     * @return the number, or 0 when the key holds none
     */
    public long getLong(String key) {
        return json.optLong(key, 0);
    }

    /**
     * @return the array, or null when the key holds none
     */
    public ResponseArray getArray(String key) {
        JSONArray value = json.optJSONArray(key);
        return value == null ? null : new ResponseArray(value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
