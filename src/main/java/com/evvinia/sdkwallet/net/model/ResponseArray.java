package com.evvinia.sdkwallet.net.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON array of objects in a recharge response.
 */
public class ResponseArray {
    private final JSONArray array;

    ResponseArray(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    /**
     * @return the object at index, or null when that element is not an object
     */
    public RequestParams getObject(int index) {
        JSONObject value = array.optJSONObject(index);
        return value == null ? null : new RequestParams(value);
    }
}
