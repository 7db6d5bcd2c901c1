/*
 * Declares a string resource id constant for the app name.
 */
package cn.selrizo.overallsituationlibrary;

import androidx.annotation.StringRes;

public final class R2 {
    public static final class string {
        @StringRes
        public static final int app_name = 2132017153;
    }
}
