/*
 * Drives a pull-to-refresh layout with synthetic touches. A subclass adds a ScrollView as content
 * and calls onFinishInflate, as inflation would, and the layout is then measured and laid out at
 * 480 by 800. A downward drag from y 10 to 600 and a release must start exactly one refresh.
 * settle() advances the clock and runs main-looper tasks so the header scroll finishes, and after
 * refreshComplete and another settle the layout is no longer refreshing.
 */
package cn.selrizo.commonlibrary.widget.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    /**
     * Each event uses one timestamp as both down and event time, a fixed x of 100 and no meta
     * state, and is recycled after dispatch.
     */
    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Holds its content as a layout file would give it. */
    static class InflatedRefreshLayout extends RefreshLayout {
        InflatedRefreshLayout(Context context, View content) {
            super(context);
            addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Runs after addView, matching inflation, where the children already exist when
            // onFinishInflate is called.
            onFinishInflate();
        }
    }

    /**
     * The header scrolls by reposting itself until the clock says it is done, so the clock moves a
     * frame before each task, for at most two seconds.
     */
    private static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops when no task is scheduled (next time zero) or after 120 frames. Each frame sleeps
        // 16 ms, so the cap is 120 × 16 = 1920 ms.
        for (int frame = 0; frame < 120 && !looper.getNextScheduledTaskTime().isZero(); frame++) {
            SystemClock.sleep(16);
            looper.runOneTask();
        }
    }

    @Test
    public void pullingTheContentDownStartsARefreshThatCompleteEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout refreshLayout = new InflatedRefreshLayout(activity, new ScrollView(activity));
        activity.setContentView(refreshLayout);
        final int[] refreshes = {0};
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes[0]++;
            }
        });
        // Gives the layout a real 480 by 800 size before any touch arrives.
        refreshLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refreshLayout.layout(0, 0, 480, 800);

        drag(refreshLayout, MotionEvent.ACTION_DOWN, 10);
        // Twenty moves in 30 px steps from 30 to 600, a pull of 590 px from the down point at 10.
        for (int y = 30; y <= 600; y += 30) {
            drag(refreshLayout, MotionEvent.ACTION_MOVE, y);
        }
        drag(refreshLayout, MotionEvent.ACTION_UP, 600);
        // Checked before settle(), so the refresh callback fires as part of the release itself.
        assertEquals(1, refreshes[0]);
        settle();
        // After the scroll settles the layout stays refreshing until refreshComplete is called.
        assertTrue(refreshLayout.isRefreshing());

        refreshLayout.refreshComplete();
        settle();
        assertFalse(refreshLayout.isRefreshing());
    }
}
