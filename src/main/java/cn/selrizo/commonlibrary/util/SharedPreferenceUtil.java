/*
 * Stores and reads string and boolean values by key in a named preference file, opening that file
 * again on each call through getPreferences.
 */
package cn.selrizo.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value in the private preference file fileName.
 */
public class SharedPreferenceUtil {

    public static void save(Context context, String fileName, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after sees the new value but a crash before the write may lose it.
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static void save(Context context, String fileName, String key, boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String def) {
        // def is returned when the key is absent; a key stored under another type makes getString
        // throw ClassCastException.
        return getPreferences(context, fileName).getString(key, def);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean def) {
        return getPreferences(context, fileName).getBoolean(key, def);
    }

    private static SharedPreferences getPreferences(Context context, String fileName) {
        // MODE_PRIVATE keeps the file to this app, and the same fileName always opens the same
        // file.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
