/*
 * Stand-in for cn.qqtheme.framework.util.ConvertUtils (AndroidPicker), which no registry here
 * serves. Own code written from its callers: the one unit conversion they call.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * Density-independent pixels to whole pixels, rounded.
     */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
