/*
 * Sends error messages to Logcat while one process-wide flag allows it.
 */
package cn.selrizo.commonlibrary.util.log;

import android.util.Log;

/**
 * Logging that init(false) turns off.
 */
public class KLog {

    /**
     * Starts true, so e logs even before init is called.
     */
    private static boolean sShowLog = true;

    public static void init(boolean showLog) {
        sShowLog = showLog;
    }

    public static void e(String tag, String msg) {
        if (sShowLog) {
            Log.e(tag, msg);
        }
    }
}
