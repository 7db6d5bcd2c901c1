package com.evvinia.sdkwallet.format;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Amounts typed in yuan and amounts kept in fen.
 */
public class AmountFormatter {

    /**
     * Lets at most `digits` figures follow the decimal point.
     */
    public static InputFilter decimalFilter(final int digits) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && (result.length() - dot - 1 > digits || result.indexOf('.', dot + 1) >= 0)) {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * Yuan text with two decimals: "012.5" gives "12.50". Text that is no number comes back as it
     * was.
     */
    public static String normalize(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return yuan;
        }
    }

    /**
     * Yuan text to fen text: "12.34" gives "1234", "0.1" gives "10". Figures past the fen are
     * dropped. Text that is no number comes back as it was.
     */
    public static String toCents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return yuan;
        }
    }

    /**
     * Fen text to yuan text: "1234" gives "12.34". Text that is no number gives "0.00".
     */
    public static String formatAmount(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    /**
     * Fen text to yuan with thousands separators: "123456789" gives "1,234,567.89".
     */
    public static String format(String fen) {
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(fen.trim()).movePointLeft(2));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }
}
