/*
 * Draws a rounded two-colour progress pill directly on a canvas. A blue rounded rectangle fills
 * the whole view. A red rounded rectangle is then drawn from width × progress / 100 to the right
 * edge, clipped to the blue shape. `setLeftProgress` stores the value and triggers a redraw. The
 * size used for drawing comes from the sizes in the last measure specs.
 */
package com.valretor.adtapp.order.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valretor.adtapp.R;

public class ProgressView2 extends View {

    /**
     * Taken straight from the measure spec sizes in `onMeasure`. These are the bounds used by
     * every draw.
     */
    private int mWidth, mHeight; // 当前view的宽高
    private float mLeftProgress = 0; // 默认进度为0,即0%:100%
    private Paint mPaint; // 画笔
    private Context mContext;

    public ProgressView2(Context context) {
        this(context, null);
    }

    public ProgressView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing into a separate layer makes `SRC_IN` below combine only with the blue background
        // drawn inside this layer, not with whatever is behind the view. `restoreToCount` then
        // composites the layer back.
        final int saved = canvas.saveLayerAlpha(0, 0, mWidth, mHeight, 0xFF, Canvas.ALL_SAVE_FLAG);

        // 画底部背景
        mPaint.setXfermode(null);
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.adtAppBlueBg));
        canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), 100, 100, mPaint);

        // 取上面和下面的交集
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.adt_red_ff4444));
        int leftMargin = 0;
        // At 0 the red part fills the whole pill. At 100, `leftMargin` equals the width, so the
        // red rectangle is empty and the bar is all blue.
        if (mLeftProgress == 0) {
            leftMargin = 0;
        } else if (mLeftProgress == 100) {
            leftMargin = mWidth;
        } else {
            // Example: with width 400 and progress 25, the left edge is 100, so the colored part
            // covers the right 300px, the 75% right share.
            leftMargin = (int) (mWidth * mLeftProgress / 100f);
        }
        canvas.drawRoundRect(new RectF(leftMargin, 0, mWidth, mHeight), 100, 100, mPaint);

        // 还原画布
        canvas.restoreToCount(saved);
    }

    /**
     * <p>设置进度条进度</p>
     * 默认进度为0, 即0%:100%
     * @param progress 取值范围0-100
     */
    public void setLeftProgress(float progress) {
        mLeftProgress = progress;
        requestLayout(); // 重新计算layout
        invalidate();
    }

}
