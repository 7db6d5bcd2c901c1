/*
 * Routes SDK log lines to android.util.Log at info, debug and error level, reading
 * AppConstants.debugMode at every call rather than once.
 */
package com.evvinia.sdkwallet.util;

import android.util.Log;

import com.evvinia.sdkwallet.config.AppConstants;

/**
 * SDK log. Only errors are written outside debug mode.
 */
public class AppLog {

    public static void i(String tag, String msg) {
        if (AppConstants.debugMode) {
            // String.valueOf turns a null msg into the text "null", so Log always receives a
            // non-null message.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        // info is only an alias of i and keeps the same debug-mode check.
        i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppConstants.debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
