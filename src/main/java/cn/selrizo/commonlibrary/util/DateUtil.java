package cn.selrizo.commonlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String EN_MINUTES_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Formats a timestamp in milliseconds with the given pattern, in the default time zone.
     */
    public static String dataFormat(String pattern, long timestamp) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }
}
