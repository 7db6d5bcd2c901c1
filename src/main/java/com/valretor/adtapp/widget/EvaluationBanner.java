/*
 * Extends the library banner so its height can follow its measured width through a width-to-height
 * ratio. A one-shot pre-draw listener added in the constructor applies the ratio at the first
 * draw. A ratio of -1 leaves the size untouched.
 */
package com.valretor.adtapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.youth.banner.Banner;

public class EvaluationBanner extends Banner
{
    private float mWhProportion = -1;
    private Context mContext;

    public EvaluationBanner(Context context)
    {
        this(context, null);
    }

    public EvaluationBanner(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public EvaluationBanner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        registerListener();
    }

    private void registerListener()
    {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Removed at once, so the ratio applies only at the first draw; setWhProportion
                // calls after that only request a layout.
                getViewTreeObserver().removeOnPreDrawListener(this);
                int measuredWidth = getMeasuredWidth();

                if (mWhProportion != -1)
                {
                    // Height is width divided by the ratio: 1080px wide with a ratio of 2.0 gives
                    // 540px.
                    int itemH = (int) ((float) measuredWidth / mWhProportion);
                    // New RelativeLayout params replace the old ones, keeping only full width and
                    // the computed height.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemH);
                    setLayoutParams(params);
                }
                return true;
            }
        });
    }

    public void setWhProportion(float whProportion)
    {
        // Values below -1 are raised to -1, which turns the ratio off.
        whProportion = Math.max(whProportion, -1);
        this.mWhProportion = whProportion;
        requestLayout();
    }
}
