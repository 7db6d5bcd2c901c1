/*
 * Holds a fixed merchant identifier plus mutable static fields for the current user, all null
 * until assigned.
 */
package com.valretor.adtapp.constant;

public class CommonConstant {

    public static final String BUSINESS_NAME = "YOUR_MERCHANT_ID";

    public static String userId;

    public static String phoneNumber;

    public static String token;

    public static String avatar;

    public static String userName;

}
