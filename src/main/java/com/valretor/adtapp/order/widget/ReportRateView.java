/*
 * Draws a pie chart of percentage slices over a white disc centred in the view. setData copies the
 * entries and triggers a new layout and redraw, and onMeasure and onSizeChanged keep the width,
 * height and radius that onDraw reads. Each entry becomes a wedge drawn clockwise from twelve
 * o'clock, labelled near its middle with its percentage and title.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 概率视图
 */
public class ReportRateView extends View {
    private Context mContext;
    /**
     * The view's own list, so later adds or removes on the caller's list do not change the chart
     * until setData is called again.
     */
    private List<RateEntity> mDatas = new ArrayList<>();
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    /**
     * Radius of the disc: half the shorter side, e.g. a 300 by 200 view gives 100.
     */
    private int mR;

    public ReportRateView(Context context)  {
        this(context, null);
    }

    public ReportRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setTextSize(ScreenUtil.dip2px(mContext, 14));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mR = Math.min(mWidth, mHeight) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mR = Math.min(mWidth, mHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(mWidth/2, mHeight/2);
        final int size = mDatas.size();

        mPaint.setColor(Color.WHITE);
        RectF rectF = new RectF(-mR, -mR, mR, mR);
        canvas.drawOval(rectF, mPaint);

        // Rotating by -90 makes angle 0 point straight up, so the first slice starts at twelve
        // o'clock.
        canvas.rotate(-90);

        float tolStartAngle = 0;
        for (int i = 0; i < size; i++) {
            RateEntity rateEntity = mDatas.get(i);
            // Each slice saves and restores the canvas, so its rotations start from the shared -90
            // base instead of stacking; tolStartAngle carries where the previous slices ended.
            canvas.save();
            canvas.rotate(tolStartAngle);
            // rate is a percentage: 25 gives 90 degrees. Rates summing below 100 leave part of the
            // white disc uncovered.
            float angle = (float) (rateEntity.getRate() * 360 / 100.0);
            mPaint.setColor(ContextCompat.getColor(mContext, rateEntity.getPaintBgColor()));
            canvas.drawArc(rectF, 0, angle, true, mPaint );
            // Moves to the point halfway out along the slice's middle line; for a 90 degree slice
            // that is 45 degrees into it at radius mR/2.
            canvas.translate(
                    (float) ((mR / 2) * Math.cos((angle / 2.0f) * Math.PI / 180.0)),
                    (float) ((mR / 2) * Math.sin((angle / 2.0f) * Math.PI / 180.0))
            );
            // Together with the earlier -90 and tolStartAngle this adds up to zero rotation, so
            // labels are drawn upright whatever the slice angle.
            canvas.rotate(90-tolStartAngle);
            mPaint.setColor(ContextCompat.getColor(mContext, rateEntity.getPaintTextColor()));
            String rate = rateEntity.getRate() + "%";
            Rect rect = new Rect();
            mPaint.getTextBounds(rate, 0, rate.length(), rect);
            // The text is centred horizontally on the label point, with the percentage baseline on
            // it and the title one text height plus 5px below.
            canvas.drawText(rate, -rect.width()/2, 0, mPaint);

            String title = rateEntity.getTitle();
            mPaint.getTextBounds(title, 0, title.length(), rect);
            canvas.drawText(title, -rect.width()/2, rect.height() + 5, mPaint);
            tolStartAngle += angle;
            canvas.restore();
        }
    }

    public void setData(List<RateEntity> datas) {
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }
        requestLayout();
        invalidate();
    }

    public static class RateEntity {
        private double rate;
        private String title;
        /**
         * Both colour fields hold colour resource ids, resolved through ContextCompat at draw
         * time.
         */
        private int paintTextColor;
        private int paintBgColor;

        public RateEntity(double rate, String title, int paintTextColor, int paintBgColor) {
            this.rate = rate;
            this.title = title;
            this.paintTextColor = paintTextColor;
            this.paintBgColor = paintBgColor;
        }

        public int getPaintTextColor() {
            return paintTextColor;
        }

        public void setPaintTextColor(int paintTextColor) {
            this.paintTextColor = paintTextColor;
        }

        public int getPaintBgColor() {
            return paintBgColor;
        }

        public void setPaintBgColor(int paintBgColor) {
            this.paintBgColor = paintBgColor;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
