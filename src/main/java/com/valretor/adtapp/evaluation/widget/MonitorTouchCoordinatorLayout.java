package com.valretor.adtapp.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 监听CoordinatorLayout的纵向滑动
 */

public class MonitorTouchCoordinatorLayout extends CoordinatorLayout {

    /**
     * Minimum vertical movement in pixels from the last reference point before a direction is reported.
     */
    private int scaledTouchSlop;
    private TouchListener listener;
    private float y;

    public MonitorTouchCoordinatorLayout(Context context) {
        this(context, null);
    }

    public MonitorTouchCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorTouchCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("TAG","fjdklsfa");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            // touchEvent receives every event that reaches onTouchEvent, before the direction
            // checks.
            listener.touchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y1 = event.getY();
                // y holds the down point or the Y where a direction was last reported, so small
                // moves add up. For example, with a slop of 8, steady 5px moves fire every second move.
                if (listener != null && Math.abs(y1 - y) >= scaledTouchSlop) {
                    // When the finger moves down the screen, Y grows and touchDownEvent is
                    // reported. Moving up reports touchUpEvent.
                    if (y1 - y > 0) {
                        listener.touchDownEvent(event);
                    } else {
                        listener.touchUpEvent(event);
                    }
                    // Updated only when a direction is reported, not on moves below the slop.
                    y = y1;
                }
                break;
        }
        // Only events that no child consumed arrive here. If this returns false for ACTION_DOWN,
        // the rest of that gesture is not delivered, and no direction is reported.
        return super.onTouchEvent(event);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        Log.e("TAG","onStartNestedScroll");
        return super.onStartNestedScroll(child, target, axes);
    }

    /**
     * These callbacks run on the UI thread during touch handling, so keep them short.
     */
    public interface TouchListener {
        void touchDownEvent(MotionEvent event);

        void touchUpEvent(MotionEvent event);

        void touchEvent(MotionEvent event);
    }
}
