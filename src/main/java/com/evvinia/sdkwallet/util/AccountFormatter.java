package com.evvinia.sdkwallet.util;

import android.content.Context;

/**
 * Account-number formatting, unit conversion and the account preferences.
 */
public class AccountFormatter {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void putString(Context context, String key, String value) {
        PrefsUtils.prefs(context).edit().putString(key, value).apply();
    }
}
