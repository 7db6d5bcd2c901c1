package com.evvinia.sdkwallet.data.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An array of product objects.
 */
public class ResponseArray {
    private final JSONArray array;

    ResponseArray(JSONArray array) {
        this.array = array;
    }

    public int length() {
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
