package cn.selrizo.commonlibrary.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class TextSizeColorUtil {

    /**
     * Colours [start, end) with spanColor and the rest of the text with otherColor. The result is
     * mutable, so callers can add spans of their own.
     */
    public static Spannable changeColor(String text, int start, int end, @ColorInt int spanColor, @ColorInt int otherColor) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(otherColor), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(spanColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(otherColor), end, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
