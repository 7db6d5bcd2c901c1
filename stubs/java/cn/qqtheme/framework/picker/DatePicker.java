/*
 * Stand-in for cn.qqtheme.framework.picker.DatePicker (AndroidPicker), which no registry here
 * serves. Own code written from its callers: a dialog at the bottom of the screen with a year, a
 * month and a day wheel kept within the range set, a cancel and a submit button; submit hands the
 * date to the listener. Months are 1-based throughout.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker {

    /**
     * Gets the picked date as digit strings: the year, the month (1-12) and the day.
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private Dialog mDialog;
    private OnYearMonthDayPickListener mListener;
    private boolean mCanceledOnTouchOutside = true;

    private int[] mStart = {1900, 1, 1};
    private int[] mEnd = {2100, 12, 31};
    private int[] mSelected;

    private boolean mUseWeight;
    private int mTopPadding;
    private int mContentPaddingLeftRight;
    private int mContentPaddingTopBottom;
    private int mPressedTextColor = 0xFF0288CE;
    private int mCancelTextColor = 0xFF33B5E5;
    private int mSubmitTextColor = 0xFF33B5E5;
    private int mTextColor = 0xFF222222;
    private int mTopLineColor = 0xFFDDDDDD;
    private int mLabelTextColor = 0xFF222222;
    private int mDividerColor = 0xFFBBBBBB;

    private Wheel mYearWheel;
    private Wheel mMonthWheel;
    private Wheel mDayWheel;

    public DatePicker(Activity activity) {
        mActivity = activity;
        Calendar today = Calendar.getInstance();
        mSelected = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /** The earliest date that can be picked. */
    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    /** The latest date that can be picked. */
    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    /** The date the wheels show when the dialog next opens (moved into the range if outside). */
    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    /** true: the three wheels share the width equally; false: each is as wide as its text. */
    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    /** Padding in pixels above and below the cancel and submit buttons. */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    /** The buttons' text colour while pressed. */
    public void setPressedTextColor(int color) {
        mPressedTextColor = color;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    /** The colour of the selected value on each wheel (the other values are drawn lighter). */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** The line under the buttons. */
    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    /** The 年, 月 and 日 labels beside the wheels. */
    public void setLabelTextColor(int color) {
        mLabelTextColor = color;
    }

    /** The lines above and below each wheel's selected value. */
    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    /** Padding in dp around the wheels: left and right, top and bottom. */
    public void setContentPadding(int leftRight, int topBottom) {
        mContentPaddingLeftRight = leftRight;
        mContentPaddingTopBottom = topBottom;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    /** Opens the dialog on the selected date, built with the settings made so far. */
    public void show() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(makeContent());
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    private View makeContent() {
        Context context = mActivity;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setPadding(dp(10), mTopPadding, dp(10), mTopPadding);
        TextView cancel = makeButton("取消", mCancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView submit = makeButton("确定", mSubmitTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top);

        View line = new View(context);
        line.setBackgroundColor(mTopLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(dp(mContentPaddingLeftRight), dp(mContentPaddingTopBottom),
                dp(mContentPaddingLeftRight), dp(mContentPaddingTopBottom));
        Wheel.OnChangeListener relimit = new Wheel.OnChangeListener() {
            @Override
            public void onChanged() {
                fillMonthsAndDays();
            }
        };
        mYearWheel = addWheel(wheels, "年");
        mYearWheel.setOnChangeListener(relimit);
        mMonthWheel = addWheel(wheels, "月");
        mMonthWheel.setOnChangeListener(relimit);
        mDayWheel = addWheel(wheels, "日");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int[] selected = clampToRange(mSelected);
        mYearWheel.setRange(mStart[0], Math.max(mStart[0], mEnd[0]), selected[0], "%d");
        mMonthWheel.setValue(selected[1]);
        mDayWheel.setValue(selected[2]);
        fillMonthsAndDays();
        return root;
    }

    private Wheel addWheel(LinearLayout parent, String label) {
        Wheel wheel = new Wheel(mActivity, mTextColor, mDividerColor);
        LinearLayout.LayoutParams params = mUseWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(wheel, params);
        TextView labelView = new TextView(mActivity);
        labelView.setText(label);
        labelView.setTextColor(mLabelTextColor);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        labelView.setPadding(dp(2), 0, dp(6), 0);
        parent.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /** Limits the month and day wheels to what the chosen year (and month) allow in the range. */
    private void fillMonthsAndDays() {
        int year = mYearWheel.getValue();
        int firstMonth = year == mStart[0] ? mStart[1] : 1;
        int lastMonth = year == mEnd[0] ? mEnd[1] : 12;
        mMonthWheel.setRange(firstMonth, Math.max(firstMonth, lastMonth), mMonthWheel.getValue(), "%02d");
        int month = mMonthWheel.getValue();
        int firstDay = year == mStart[0] && month == mStart[1] ? mStart[2] : 1;
        int lastDay = year == mEnd[0] && month == mEnd[1] ? mEnd[2] : daysInMonth(year, month);
        mDayWheel.setRange(firstDay, Math.max(firstDay, lastDay), mDayWheel.getValue(), "%02d");
    }

    private void submit() {
        mDialog.dismiss();
        int year = mYearWheel.getValue();
        int month = mMonthWheel.getValue();
        int day = mDayWheel.getValue();
        mSelected = new int[]{year, month, day};
        if (mListener != null) {
            mListener.onDatePicked(String.valueOf(year), String.format(Locale.US, "%02d", month),
                    String.format(Locale.US, "%02d", day));
        }
    }

    private int[] clampToRange(int[] date) {
        if (compare(date, mStart) < 0) {
            return mStart.clone();
        }
        if (compare(date, mEnd) > 0) {
            return mEnd.clone();
        }
        return date.clone();
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(10), dp(6), dp(10), dp(6));
        button.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{mPressedTextColor, color}));
        return button;
    }

    private int dp(float dp) {
        return (int) (dp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One column of numbers showing five rows, the middle one selected. Dragging moves the
     * selection a row at a time; a tap on another row selects that row.
     */
    private static final class Wheel extends View {

        interface OnChangeListener {
            void onChanged();
        }

        private static final int ROWS = 5;

        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mLinePaint = new Paint();
        private final int mTextColor;
        private final int mRowHeight;
        private int mMin;
        private int mMax;
        private int mValue;
        private String mFormat = "%d";
        private float mDownY;
        private float mLastY;
        private float mDragged;
        private OnChangeListener mListener;

        Wheel(Context context, int textColor, int dividerColor) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                    context.getResources().getDisplayMetrics()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextColor = textColor;
            mLinePaint.setColor(dividerColor);
            mLinePaint.setStrokeWidth(Math.max(1, density));
            mRowHeight = (int) (36 * density + 0.5f);
            setClickable(true);
        }

        void setOnChangeListener(OnChangeListener listener) {
            mListener = listener;
        }

        void setValue(int value) {
            mValue = value;
        }

        int getValue() {
            return mValue;
        }

        /** Sets the values shown, min to max, and keeps the value, moved into them if outside. */
        void setRange(int min, int max, int value, String format) {
            mMin = min;
            mMax = max;
            mFormat = format;
            mValue = Math.max(min, Math.min(max, value));
            requestLayout();
            invalidate();
        }

        private void moveBy(int rows) {
            int value = Math.max(mMin, Math.min(mMax, mValue + rows));
            if (value != mValue) {
                mValue = value;
                if (mListener != null) {
                    mListener.onChanged();
                }
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int textWidth = (int) mTextPaint.measureText(String.format(Locale.US, mFormat, Math.max(mMax, 99)));
            int width = resolveSize(textWidth + mRowHeight / 2, widthMeasureSpec);
            setMeasuredDimension(width, resolveSize(mRowHeight * ROWS, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerX = getWidth() / 2f;
            int middle = ROWS / 2;
            for (int row = 0; row < ROWS; row++) {
                int value = mValue + row - middle;
                if (value < mMin || value > mMax) {
                    continue;
                }
                float rowTop = row * mRowHeight + mDragged;
                mTextPaint.setColor(row == middle ? mTextColor : 0xFFAAAAAA);
                float baseline = rowTop + (mRowHeight - mTextPaint.descent() - mTextPaint.ascent()) / 2f;
                canvas.drawText(String.format(Locale.US, mFormat, value), centerX, baseline, mTextPaint);
            }
            canvas.drawLine(0, middle * mRowHeight, getWidth(), middle * mRowHeight, mLinePaint);
            canvas.drawLine(0, (middle + 1) * mRowHeight, getWidth(), (middle + 1) * mRowHeight, mLinePaint);
        }

        /**
         * This stub's wheel has no fling. The value moves only by whole rows the finger has
         * passed, plus at most one more on release when the leftover drag is past half a row. A
         * quick swipe therefore stops as soon as the finger lifts, unlike the library's wheel,
         * which keeps turning after a fling.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getY();
                    mLastY = mDownY;
                    mDragged = 0;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    mDragged += event.getY() - mLastY;
                    mLastY = event.getY();
                    // Dragging down shows smaller values, dragging up larger ones.
                    while (mDragged >= mRowHeight) {
                        mDragged -= mRowHeight;
                        moveBy(-1);
                    }
                    while (mDragged <= -mRowHeight) {
                        mDragged += mRowHeight;
                        moveBy(1);
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(event.getY() - mDownY) < mRowHeight / 4f) {
                        performClick();
                        int row = (int) (event.getY() / mRowHeight);
                        moveBy(row - ROWS / 2);
                    } else if (Math.abs(mDragged) > mRowHeight / 2f) {
                        moveBy(mDragged > 0 ? -1 : 1);
                    }
                    mDragged = 0;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    mDragged = 0;
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
