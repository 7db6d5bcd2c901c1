package com.evvinia.sdkwallet.util;

public class CardNoMasker {

    /**
     * Keeps the first and last four characters: "6222021234567890" gives "6222 **** **** 7890".
     * Null gives "", and a number of eight characters or fewer is shown whole.
     */
    public static String mask(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String no = cardNo.replace(" ", "");
        if (no.length() <= 8) {
            return no;
        }
        return no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4);
    }
}
