package com.evvinia.sdkwallet.util;

public class PhoneFormatUtils {

    /**
     * Eleven digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
