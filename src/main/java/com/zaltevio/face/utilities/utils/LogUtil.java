/*
 * Wraps android.util.Log with the same tag and message arguments, and lets a flag silence the two
 * lowest levels.
 */
package com.zaltevio.face.utilities.utils;

import android.util.Log;

import com.zaltevio.face.utilities.configs.ApplicationParameters;

/**
 * Info and warnings are written only when ApplicationParameters.LOG_ON is set; errors always are.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        // LOG_ON is read on every call, not cached here.
        if (ApplicationParameters.LOG_ON) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ApplicationParameters.LOG_ON) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * Like e, wtf ignores LOG_ON and always logs.
     */
    public static void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }
}
