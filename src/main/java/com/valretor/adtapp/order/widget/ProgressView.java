/*
 * Draws a two-part percentage bar out of two overlapping `TextView`s. The first child spans the
 * full width and shows the left percentage. The second child is laid over it, starting at width ×
 * progress / 100, and shows the remainder. `setLeftProgress` stores the value, rewrites both
 * labels and requests a layout, and `onLayout` then repositions the second child from the stored
 * width and progress.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;

public class ProgressView extends ViewGroup {
    
    /**
     * Width used in `onLayout`. It is set both from the measure spec and from `onSizeChanged`.
     */
    private int mViewWidth;
    private float mLeftProgress = 0; // 默认进度为0,即0%:100%
    private Context mContext;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    /**
     * <p>初始化进度条</p>
     * 两个TextView叠加显示, 布局宽度占满控件
     */
    private void initViews() {
        TextView leftView = createFirstLeftProgress();
        TextView rightView = createSecondRightProgress();
        addView(leftView);
        addView(rightView);
    }

    /**
     * Children are measured with zero (unspecified) specs, so each one wraps its own text and
     * padding. This view's height is then taken from the first child.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Layout assumes exactly two children, left then right. With any other count, measuring
        // and laying out stop early.
        if (getChildCount() != 2){
            return;
        }
        View firstView = getChildAt(0); // 左边进度条
        View secondView = getChildAt(1); // 右边进度条
        measureChild(firstView, 0, 0);
        measureChild(secondView, 0, 0);
        setMeasuredDimension(widthMeasureSpec, getChildAt(0).getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mViewWidth = w;
    }

    /**
     * Example: with a width of 400 and progress 25, the first child spans 0–400 and the second
     * spans 100–400. The second child's layout params are also set to a width of 300.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() != 2){
            return;
        }
        View firstView = getChildAt(0); // 左边进度条
        View secondView = getChildAt(1); // 右边进度条
        firstView.layout(0, 0, mViewWidth, firstView.getMeasuredHeight()); // 第一个占满控件宽度
        // 第二个根据进度比例占比
        secondView.layout((int) (mViewWidth * mLeftProgress / 100f), 0, mViewWidth, secondView.getMeasuredHeight());
        // 根据进度比例重新设置第二个容器的大小
        secondView.setLayoutParams(new LayoutParams((int) (mViewWidth - mViewWidth * mLeftProgress / 100f), LayoutParams.WRAP_CONTENT));
    }

    /**
     * <p>设置进度条进度</p>
     * 默认进度为0, 即0%:100%
     * @param progress 取值范围0-100
     */
    public void setLeftProgress(float progress) {
        mLeftProgress = progress;
        // These casts rely on the two `TextView` children added in `initViews` still being in
        // place.
        TextView leftTextView = (TextView) (getChildAt(0));
        TextView rightTextView = (TextView) (getChildAt(1));
        leftTextView.setText(mLeftProgress + "%");
        rightTextView.setText((100 - mLeftProgress) + "%");
        requestLayout(); // 重新计算layout
    }

    /**
     * 创建进度条左边TextView
     */
    private TextView createFirstLeftProgress() {
        TextView tv = new TextView(mContext);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setBackgroundResource(R.drawable.shape_blue_big_fillet_bg);
        tv.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10));
        tv.setText(mLeftProgress + "%");
        return tv;
    }

    /**
     * 创建进度条右边TextView
     */
    private TextView createSecondRightProgress() {
        TextView tv = new TextView(mContext);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setBackgroundResource(R.drawable.shop_big_fillet_red_bg);
        tv.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10));
        tv.setText((100 - mLeftProgress) + "%");
        tv.setGravity(Gravity.RIGHT);
        return tv;
    }

}
