/*
 * Shows a horizontal row of star ImageViews whose count, size, padding and images come from XML
 * attributes. Each star is tagged with its 1-based position. A grade N shows the filled image on
 * stars 1 to N and the empty image on the rest. Clicking a star selects its grade, or 0 if that
 * grade is already selected, repaints the row and notifies the listener. The measured size is
 * fixed by the star settings, whatever the parent offers.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.selrizo.commonlibrary.R;

public class RatingBarView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    private int mStartSize;

    private int mNumStart;

    private int mViewWidth;

    private int mBgImageStart;

    private int mSelectImageStart;

    private int mPadingRight;

    /**
     * Counter for star tags. It is incremented before use, so the first star is tagged 1.
     */
    private int mStartId;

    private int mSelectedStart;

    private int mViewHeight;


    private onClickGradeListener clickGradeListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        initData(attrs);
        initView();

    }

    private void initData(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        this.mStartId = 0;
        // Read with getInt, so this is a raw pixel count rather than a dimension; the default is
        // 10.
        this.mPadingRight = ta.getInt(R.styleable.RatingBarView_starPadingRight, 10);
        this.mNumStart = ta.getInt(R.styleable.RatingBarView_starCount, 5);
        this.mStartSize = (int) ta.getDimension(R.styleable.RatingBarView_starImageSize, 100);
        this.mBgImageStart = ta.getResourceId(R.styleable.RatingBarView_starEmpty, R.mipmap.bgstart);
        this.mSelectImageStart = ta.getResourceId(R.styleable.RatingBarView_starFill, R.mipmap.selectstart);
        int mStartSelected = ta.getInt(R.styleable.RatingBarView_starSelect, 0);
        ta.recycle();
        // Clamps the initial grade into 0 to mNumStart. With 5 stars, starSelect 7 becomes 5 and
        // -2 becomes 0.
        if (mStartSelected < 0) {
            mStartSelected = 0;
        }
        this.mSelectedStart = (mStartSelected > mNumStart ? mNumStart : mStartSelected);
    }

    private void initView() {
        for (int i = 0; i < mNumStart; i++) {
            createImageStart();
        }
        // setGrade ignores 0, so an initial grade of 0 leaves the empty images set at creation.
        setGrade(mSelectedStart);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With 5 stars of 100px and padding 10, the size is 490 by 100, which trims the last
        // star's right padding. This overrides the size that super.onMeasure computed.
        mViewWidth = mStartSize * mNumStart - mPadingRight;
        mViewHeight = mStartSize;
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @SuppressWarnings("deprecation")
    private void createImageStart() {
        ImageView imageStart = new ImageView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.round(mStartSize), Math.round(mStartSize));
        imageStart.setLayoutParams(params);
        imageStart.setOnClickListener(this);
        // The padding lies inside each star's box, so the image narrows rather than the star
        // widening.
        imageStart.setPadding(0, 0, mPadingRight, 0);
        imageStart.setTag(++mStartId);
        imageStart.setImageResource(mBgImageStart);
        this.addView(imageStart);

    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // With grade 3, clicking star 3 clears the grade to 0, and clicking star 4 sets it to 4.
        index = (mSelectedStart == index ? 0 : index);
        this.mSelectedStart = index;
        this.invalidateGrade();
        if (clickGradeListener != null) {
            clickGradeListener.onSelectGrade(v, index);
        }
    }

    /**
     * Only 1 to mNumStart is accepted. Any other value, including 0, is ignored; resetGrade clears
     * the stars instead.
     */
    public void setGrade(int grade) {
        if (grade > 0 && grade <= mNumStart) {
            this.mSelectedStart = grade;
            this.invalidateGrade();
        }
    }

    public int getSelectedStart() {
        return mSelectedStart;
    }

    /**
     * Each star carries its own click listener, so the children must also be disabled to stop
     * grading.
     */
    public void setEndable(boolean endable) {
        this.setEnabled(endable);
        int childViews = getChildCount();
        for (int i = 0; i < childViews; i++) {
            View view = getChildAt(i);
            view.setEnabled(endable);
        }
    }

    public void resetGrade() {
        // Star tags start at 1, so -1 paints every star empty, and getSelectedStart then returns
        // -1.
        this.mSelectedStart = -1;
        invalidateGrade();
    }


    public void clearGrade() {
        this.mSelectedStart = -1;
        // With the count at 0, setGrade rejects every grade, invalidateGrade loops zero times, and
        // onMeasure reports a 0 by 0 size.
        this.mNumStart = 0;
        this.mPadingRight = 0;
        this.mBgImageStart = 0;
        this.mSelectImageStart = 0;
        this.mStartSize = 0;
        this.mStartId = 0;
        removeAllViews();
        requestLayout();
    }

    private void invalidateGrade() {
        for (int i = 1; i <= mNumStart; i++) {
            // This assumes child i-1 is the star tagged i.
            ImageView imageView = (ImageView) getChildAt(i - 1);
            int index = (Integer) imageView.getTag();
            int resId = (index <= mSelectedStart ? mSelectImageStart : mBgImageStart);
            imageView.setImageResource(resId);
        }
    }

    public void setClickGradeListener(onClickGradeListener clickGradeListener) {
        this.clickGradeListener = clickGradeListener;
    }


    public interface onClickGradeListener {
        void onSelectGrade(View view, int selectedGrade);
    }
}
