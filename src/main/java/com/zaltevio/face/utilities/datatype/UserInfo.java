package com.zaltevio.face.utilities.datatype;

import com.google.gson.Gson;

/**
 * The user whose pictures are taken. It travels in a fragment's arguments as the JSON text that
 * toString gives, under BUNDLE_KEY, and fromString reads it back.
 */
public class UserInfo {
    public static final String BUNDLE_KEY = "yitu_face_user_info";
    private static final Gson GSON = new Gson();

    private String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static UserInfo fromString(String json) {
        return GSON.fromJson(json, UserInfo.class);
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
