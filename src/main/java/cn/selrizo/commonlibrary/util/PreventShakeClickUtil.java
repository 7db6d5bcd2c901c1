/*
 * Wraps a click listener so taps that come too soon after an accepted tap are dropped.
 */
package cn.selrizo.commonlibrary.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that ignore repeated taps within a short interval.
 */
public class PreventShakeClickUtil {

    private static final long INTERVAL_MILLIS = 1000;

    public static void bindClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Each wrapped view has its own timer. Starting one interval back lets the first tap
            // through even soon after boot.
            private long mLastClickTime = -INTERVAL_MILLIS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // A tap at 5000 ms then 5800 ms: the second is dropped, and the window still
                // counts from 5000.
                if (now - mLastClickTime < INTERVAL_MILLIS) {
                    return;
                }
                mLastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
