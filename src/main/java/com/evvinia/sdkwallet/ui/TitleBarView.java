/*
 * Inflates the title-bar layout chosen through TitleBarHelper into itself and sizes itself to full
 * width at the configured height. It hides the right button and wires the left button to close the
 * hosting activity. Title text goes through setTitle to the view found by the configured title id.
 */
package com.evvinia.sdkwallet.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A screen's title bar, built from the layout registered with TitleBarHelper. The left button
 * closes the screen when it is shown; the right button stays hidden.
 */
public class TitleBarView extends FrameLayout {
    private final TextView titleView;

    public TitleBarView(Context context, boolean showBack) {
        super(context);
        TitleBarHelper.Builder config = TitleBarHelper.current();
        LayoutInflater.from(context).inflate(config.layoutId, this, true);
        // A height of 0 or less, which is the value when setHeight was never called, means
        // WRAP_CONTENT.
        int height = config.height > 0 ? config.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The registered layout must contain a view with this id, or setTitle will fail on a null
        // view.
        titleView = findViewById(config.titleId);
        View left = findViewById(config.leftBtnId);
        View right = findViewById(config.rightBtnId);
        if (right != null) {
            right.setVisibility(View.GONE);
        }
        if (left != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // back action.
            left.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
            left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen is finished only when the view's context is itself an Activity;
                    // with any other context the click does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
