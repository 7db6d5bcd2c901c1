package com.evvinia.sdkwallet.product;

import android.content.SharedPreferences;

import com.evvinia.sdkwallet.config.AppConstants;
import com.evvinia.sdkwallet.net.model.RequestParams;
import com.evvinia.sdkwallet.util.ContextHolder;
import com.evvinia.sdkwallet.util.StringUtils;
import com.evvinia.sdkwallet.vo.AccountsInfoVo;

import java.util.List;

/**
 * The logged-in wallet user. saveLoginInfo and saveAccountInfo fill it from the server's answers
 * and can keep it in the SDK's preferences, from which load reads it back.
 */
public class AppConfig {
    private static final String PREFS = "tl_wallet";

    public static String sessionToken = "";
    /**
     * The phone of the cached login; TlWalletSdk stores it under "username" as well.
     */
    public static String loginPhone = "";
    public static String userId;
    public static String phoneNum;
    public static String userNo;
    public static String memberNo;
    public static String merchantNo;
    public static String account;
    public static String isSubscribed = "0";
    public static boolean hasPayPassword;
    public static boolean verified;
    public static boolean registered;
    public static boolean freeAccount;
    public static boolean balanceChanged;
    public static RealNameInfo realNameInfo;
    public static RequestParams tradeRule;
    public static List<AccountsInfoVo> accounts;

    private static SharedPreferences prefs() {
        return ContextHolder.get().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
    }

    /**
     * Reads the kept login back.
     *
     * @throws IllegalStateException before TlWalletSdk.initialize
     */
    public static void load() {
        SharedPreferences p = prefs();
        sessionToken = p.getString("sessionId", "");
        loginPhone = p.getString("username", "");
        userNo = p.getString("YHBH", null);
        com.evvinia.sdkwallet.config.AppConfig.userNo = userNo;
        memberNo = p.getString("HYBH", null);
        phoneNum = p.getString("SJHM", null);
        merchantNo = p.getString("SHBH", null);
        account = p.getString("ZHBH", null);
        hasPayPassword = p.getBoolean("hasPayPassword", false);
        freeAccount = p.getBoolean("freeAccount", false);
    }

    /**
     * Forgets the user in memory; the kept copy stays until it is overwritten.
     */
    public static void clear() {
        sessionToken = "";
        loginPhone = "";
        userId = null;
        phoneNum = null;
        userNo = null;
        com.evvinia.sdkwallet.config.AppConfig.userNo = null;
        memberNo = null;
        merchantNo = null;
        account = null;
        isSubscribed = "0";
        hasPayPassword = false;
        verified = false;
        registered = false;
        freeAccount = false;
        balanceChanged = false;
        realNameInfo = null;
        tradeRule = null;
        accounts = null;
    }

    /**
     * Takes sessionId, YHBH (user number), HYBH (member number, else YHBH), SJHM, SHBH (else the
     * merchant id of the last order), ZFMM
     * ("0" for no pay password; empty counts as set) and SFYZ ("1" verified).
     */
    public static void saveLoginInfo(boolean keep, com.evvinia.sdkwallet.net.request.RequestParams params) {
        sessionToken = nonNull(params.getString("sessionId"));
        userNo = params.getString("YHBH");
        memberNo = StringUtils.isEmpty(params.getString("HYBH")) ? userNo : params.getString("HYBH");
        phoneNum = params.getString("SJHM");
        merchantNo = StringUtils.isEmpty(params.getString("SHBH")) ? AppConstants.merchantId : params.getString("SHBH");
        // The card-binding screen reads the user number from config.AppConfig.
        com.evvinia.sdkwallet.config.AppConfig.userNo = userNo;
        registered = true;
        hasPayPassword = !"0".equals(params.getString("ZFMM"));
        verified = "1".equals(params.getString("SFYZ"));
        if (keep) {
            prefs().edit()
                    .putString("sessionId", sessionToken)
                    .putString("YHBH", userNo)
                    .putString("HYBH", memberNo)
                    .putString("SJHM", phoneNum)
                    .putString("SHBH", merchantNo)
                    .putBoolean("hasPayPassword", hasPayPassword)
                    .apply();
        }
    }

    /**
     * Takes ZHBH (account number) and SFMM ("1" for a password-free account).
     */
    public static void saveAccountInfo(boolean keep, com.evvinia.sdkwallet.net.request.RequestParams params) {
        account = params.getString("ZHBH");
        freeAccount = "1".equals(params.getString("SFMM"));
        if (keep) {
            prefs().edit()
                    .putString("ZHBH", account)
                    .putBoolean("freeAccount", freeAccount)
                    .apply();
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
