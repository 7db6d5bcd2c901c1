package com.evvinia.sdkwallet.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    public static final String FORMAT_SHORT = "yyyyMMdd";
    public static final String FORMAT_LONG = "yyyyMMddHHmmss";

    /**
     * Rewrites date from one pattern to another; text that does not fit `from` comes back as it
     * was.
     */
    public static String convert(String from, String to, String date) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat(from, Locale.CHINA);
            parser.setLenient(false);
            return new SimpleDateFormat(to, Locale.CHINA).format(parser.parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
