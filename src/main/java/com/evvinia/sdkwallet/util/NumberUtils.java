package com.evvinia.sdkwallet.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Rounds to scale decimals with mode, then writes the number with pattern: 4.125, "0.00", 2,
     * HALF_UP gives "4.13".
     */
    public static String format(double value, String pattern, int scale, RoundingMode mode) {
        return new DecimalFormat(pattern).format(BigDecimal.valueOf(value).setScale(scale, mode));
    }
}
