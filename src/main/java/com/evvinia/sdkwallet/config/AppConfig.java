package com.evvinia.sdkwallet.config;

/**
 * Account settings read by the add-account and card-binding screens.
 */
public class AppConfig {
    /**
     * 域账户类型, handed on to the card-adding screen.
     */
    public static String accountType;
    public static String userNo;
    /**
     * Set once a card has been bound, so account lists know to refresh.
     */
    public static boolean cardBound = false;
}
