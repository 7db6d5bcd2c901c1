/*
 * Builds and posts user profile updates. Each single-field helper passes its value to
 * updateUserInfo with null for the other five fields. updateUserInfo puts only the non-empty
 * fields into a map and sends it to /api/userClient/saveUserInfo through AutoNetUtil.doPost. The
 * callback is handed straight through, so the result arrives there.
 */
package com.valretor.adtapp.mine.util;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.selrizo.autonet_api.interfaces.IAutoNetCallBack;

import com.valretor.adtapp.util.AutoNetUtil;

public class UpdateUserInfoUtil {

    /**
     * A null in any other position keeps that key out of the request body. For example,
     * updateAvatar(url, cb) posts a map holding only the avatar key.
     */
    public static void updateAvatar(String avatarUrl, IAutoNetCallBack callBack) {
        updateUserInfo(avatarUrl, null, null, null, null, null, callBack);
    }

    public static void updateName(String name, IAutoNetCallBack callBack) {
        updateUserInfo(null, name, null, null, null, null, callBack);
    }

    public static void updateLoginUserName(String loginUserName, IAutoNetCallBack callBack) {
        updateUserInfo(null, null, loginUserName, null, null, null, callBack);
    }

    public static void updateNickName(String nickName, IAutoNetCallBack callBack) {
        updateUserInfo(null, null, null, nickName, null, null, callBack);
    }

    public static void updateBirthday(String birthday, IAutoNetCallBack callBack) {
        updateUserInfo(null, null, null, null, birthday, null, callBack);
    }

    public static void updateEmail(String email, IAutoNetCallBack callBack) {
        updateUserInfo(null, null, null, null, null, email, callBack);
    }

    public static void updateUserInfo(String avatar, String name, String loginUserName, String nickName, String birthday, String email, IAutoNetCallBack callBack) {

        // The initial capacity of 8 covers the six keys this method can add.
        ArrayMap<String, String> params = new ArrayMap<>(8);

        // A field is added only when it is neither null nor empty. Passing an empty string
        // therefore cannot send a blank value, and a call with all six fields empty still posts an
        // empty map.
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }

        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }

        if (!TextUtils.isEmpty(loginUserName)) {
            params.put("loginUserName", loginUserName);
        }

        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }

        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }

        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }

        AutoNetUtil.doPost("/api/userClient/saveUserInfo", params, callBack);
    }
}
