/*
 * Gives access to the private "tl_wallet" preferences. The public methods take their context from
 * ContextHolder, so they throw IllegalStateException until ContextHolder.init has run; only the
 * package-level prefs(Context) works without it.
 */
package com.evvinia.sdkwallet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences file.
 */
public class PrefsUtils {
    static final String FILE = "tl_wallet";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(ContextHolder.get());
    }

    public static void clear() {
        // Removes every key in the file, including those written through
        // AccountFormatter.putString, which uses the same file.
        prefs().edit().clear().apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static long getValue(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }
}
