package com.evvinia.sdkwallet.util;

public class StringUtils {

    /**
     * null is empty, and so is a value whose text is "".
     */
    public static boolean isEmpty(Object o) {
        return o == null || o.toString().length() == 0;
    }
}
