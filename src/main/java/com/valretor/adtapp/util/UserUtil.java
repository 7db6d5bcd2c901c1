/*
 * Keeps the logged-in user's id, token, name, avatar and phone number in two places. One is the
 * CommonConstant static fields, which AutoNetUtil reads for every request; the other is the
 * "user_info" preferences file. Each save method writes both places, while the getters read only
 * the preferences file and never refresh CommonConstant.
 */
package com.valretor.adtapp.util;

import android.text.TextUtils;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.login.response.UserLoginEntity;

public class UserUtil {
    private static final String NAME_FILE_USER = "user_info";

    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_AVATAR = "key_avatar";
    private static final String KEY_PHONENUMBER = "key_phoneNumber";

    /**
     * Checks only the in-memory CommonConstant.token, not the stored value; a null or empty token
     * counts as logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(CommonConstant.token);
    }

    /**
     * Writes empty strings instead of removing keys, so isLogin turns false and the getters return
     * "" just as they do on a fresh install.
     */
    public static void reset() {
        saveUserId("");
        saveToken("");
        saveUserName("");
        saveAvatar("");
        savePhoneNumber("");
    }

    /**
     * Copies each field of the login response in turn; a null user throws NullPointerException
     * before anything is saved.
     */
    public static void saveUser(UserLoginEntity user) {
        saveToken(user.getToken());
        saveUserId(user.getUserId());
        saveUserName(user.getUserName());
        saveAvatar(user.getAvatar());
        savePhoneNumber(user.getPhoneNumber());
    }

    /**
     * The memory field is set before the preference write, so requests built right after this call
     * already carry the new id.
     */
    public static void saveUserId(String userId) {
        CommonConstant.userId = userId;
        SharedPreferenceUtil
                .save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_USER_ID, userId);
    }

    public static String getUserId() {
        return SharedPreferenceUtil
                .getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_USER_ID, "");
    }

    public static void saveToken(String token) {
        CommonConstant.token = token;
        SharedPreferenceUtil
                .save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_TOKEN, token);
    }

    /**
     * Returns the stored token without updating CommonConstant.token, which is the value isLogin
     * and AutoNetUtil read.
     */
    public static String getToken() {
        return SharedPreferenceUtil
                .getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_TOKEN, "");
    }

    public static void saveUserName(String userName) {
        CommonConstant.userName = userName;
        SharedPreferenceUtil
                .save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_USER_NAME, userName);
    }

    public static String getUserName() {
        return SharedPreferenceUtil
                .getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_USER_NAME, "");
    }

    public static void saveAvatar(String avatar) {
        CommonConstant.avatar = avatar;
        SharedPreferenceUtil
                .save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_AVATAR, avatar);
    }

    public static String getAvatar() {
        return SharedPreferenceUtil
                .getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_AVATAR, "");
    }

    public static void savePhoneNumber(String phoneNumber) {
        CommonConstant.phoneNumber = phoneNumber;
        SharedPreferenceUtil
                .save(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_PHONENUMBER, phoneNumber);
    }

    public static String getPhoneNumber() {
        return SharedPreferenceUtil
                .getString(OverAllsituationConstants.sAppContext, NAME_FILE_USER, KEY_PHONENUMBER, "");
    }
}
