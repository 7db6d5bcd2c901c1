package com.evvinia.sdkwallet.net.model;

import com.evvinia.sdkwallet.net.json.JsonException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object of the recharge calls, with nested objects and arrays.
 */
public class RequestParams {
    private final JSONObject json;

    public RequestParams() {
        json = new JSONObject();
    }

    RequestParams(JSONObject json) {
        this.json = json;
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

    /**
     * @throws JsonException when the value can't be stored, e.g. NaN
     */
    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }

    /**
     * @return the nested object, or null when the key holds none
     */
    public RequestParams getObject(String key) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? null : new RequestParams(value);
    }

    /**
     * @return the nested array, or null when the key holds none
     */
    public ResponseArray getArray(String key) {
        JSONArray value = json.optJSONArray(key);
        return value == null ? null : new ResponseArray(value);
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
