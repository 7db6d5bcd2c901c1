package cn.selrizo.commonlibrary.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern NUMBERS = Pattern.compile("\\d+");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * The first run of digits in the text, or "" when it has none.
     */
    public static String getNumbers(String text) {
        Matcher matcher = NUMBERS.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
