package com.evvinia.sdkwallet.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the 理财宝 screens.
 */
public class AppConstants {
    /**
     * The page on which the user fills in a card change.
     */
    public static String LCB_CHANGE_CARD_URL = "https://wallet.transfer.example/lcb/changeCard";
    /**
     * Bank id to bank icon; a bank without an entry keeps the layout's icon.
     */
    public static final Map<String, Integer> BANK_ICON_MAP = new HashMap<String, Integer>();

    /**
     * "01" 储蓄卡, "02" 信用卡, anything else 银行卡.
     */
    public static String getCardTypeName(String cardType) {
        if ("01".equals(cardType)) {
            return "储蓄卡";
        } else if ("02".equals(cardType)) {
            return "信用卡";
        }
        return "银行卡";
    }
}
