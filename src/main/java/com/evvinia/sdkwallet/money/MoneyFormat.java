package com.evvinia.sdkwallet.money;

import com.evvinia.sdkwallet.format.AmountFormatter;

public class MoneyFormat {

    /**
     * Fen text to yuan with thousands separators: "123456" gives "1,234.56".
     */
    public static String format(String fen) {
        return AmountFormatter.format(fen);
    }
}
