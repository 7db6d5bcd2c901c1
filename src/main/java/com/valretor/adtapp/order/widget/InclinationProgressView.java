/*
 * Draws a labelled two-sided percentage bar. A bold title sits on the left, then a 40 dp frame
 * layers a ProgressView2 with white percentage labels at its left and right ends. The constructor
 * builds everything through initViews, so setTitle and setLeftProgress work right after
 * construction. setLeftProgress forwards the value to the bar and writes the complementary share
 * on the right.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;

public class InclinationProgressView extends LinearLayout {
    private TextView mLeftTitle;//左侧标题
    private ProgressView2 mProgressView;//进度
    private TextView mLeftProgress, mRightProgress;

    private Context mContext;

    public InclinationProgressView(Context context) {
        this(context, null);
    }

    public InclinationProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InclinationProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
    }

    private void initViews() {
        mLeftTitle = createTitle();
        View progress = createProgress();
        addView(mLeftTitle);
        // The title is added before the frame, so the frame's MATCH_PARENT width fills the space
        // left after the title.
        addView(progress);
    }

    public void setTitle(String title) {
        // A null or empty title becomes blank text.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        mLeftTitle.setText(title);
    }

    /**
     * Progress is treated as a share of 100. For 62.5, the left label is formatted from 62.5 and
     * the right from 37.5, both through the format_percentage string.
     */
    public void setLeftProgress(float progress) {
        mProgressView.setLeftProgress(progress);
        mLeftProgress.setText(mContext.getString(R.string.format_percentage, progress));
        mRightProgress.setText(mContext.getString(R.string.format_percentage, (100 - progress)));
    }

    private TextView createTitle() {
        TextView title = new TextView(mContext);
        title.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Placeholder text shown until setTitle is called.
        title.setText("标题");
        return title;
    }

    private View createProgress() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext, 40));
        lp.leftMargin = ScreenUtil.dip2px(mContext,10);
        frameLayout.setLayoutParams(lp);

        mProgressView = new ProgressView2(mContext);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext, 40));
        mProgressView.setLayoutParams(lp1);

        mLeftProgress = new TextView(mContext);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLeftProgress.setTextColor(0xFFFFFFFF);
        mLeftProgress.setTextSize(14);
        lp2.gravity = Gravity.CENTER_VERTICAL;
        lp2.leftMargin = ScreenUtil.dip2px(mContext, 10);
        mLeftProgress.setLayoutParams(lp2);

        mRightProgress = new TextView(mContext);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightProgress.setTextColor(0xFFFFFFFF);
        mRightProgress.setTextSize(14);
        // The right label is pinned to the right edge with a 10 dp inset, mirroring the left
        // label's 10 dp left margin.
        lp3.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp3.rightMargin = ScreenUtil.dip2px(mContext, 10);
        mRightProgress.setLayoutParams(lp3);

        // Children are added in this order so the two labels draw on top of the bar.
        frameLayout.addView(mProgressView);
        frameLayout.addView(mLeftProgress);
        frameLayout.addView(mRightProgress);
        return frameLayout;
    }
}
