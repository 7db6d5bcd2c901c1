/*
 * Holds the SDK's settings as static fields shared by every class that reads them. Per the class
 * comment, TlWalletSdk fills them, so readers see the defaults until then. The flags start false
 * except cppShow, environment starts as PRODUCT, and the strings and parameter objects stay null
 * until set.
 */
package com.evvinia.sdkwallet.config;

import com.evvinia.sdkwallet.facade.PayTypeParams;
import com.evvinia.sdkwallet.facade.ResourceParams;
import com.evvinia.sdkwallet.facade.TlWxPayParams;

/**
 * SDK-wide settings, filled by TlWalletSdk.
 */
public class AppConstants {
    public static boolean contactServiceOpen = false;
    public static boolean debugMode = false;
    public static boolean openToken = false;
    public static boolean cppShow = true;
    public static boolean payCodeUnionStyle = false;
    public static boolean skipSetPassword = false;
    public static String mapCityName;
    public static String baseUrl;
    public static String merchantWebUrl;
    public static String appId;
    public static String appKey;
    public static String secretKey;
    public static String merchantId;
    public static Environment environment = Environment.PRODUCT;
    public static PayTypeParams payTypeParams;
    public static ResourceParams resourceParams;
    public static TlWxPayParams wxPayParams;
}
