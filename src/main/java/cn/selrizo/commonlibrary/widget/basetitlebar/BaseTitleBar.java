package cn.selrizo.commonlibrary.widget.basetitlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;

/**
 * The title bar of a screen: a back area (R.id.left_layout), a centered title and a right area
 * (R.id.right_layout). A tap on either area reports that area's id to the listener. The title
 * comes from the center_title attribute or setCenterTitle.
 */
public class BaseTitleBar extends FrameLayout {

    private View mLeftLayout;
    private TextView mTvCenterTitle;
    private FrameLayout mRightLayout;

    private onClickTitleBarListener mListener;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_base_title_bar, this);
        mLeftLayout = findViewById(R.id.left_layout);
        mTvCenterTitle = findViewById(R.id.cmTvCenterTitle);
        mRightLayout = findViewById(R.id.right_layout);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.cl_title_bar_height));
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        mTvCenterTitle.setText(ta.getString(R.styleable.BaseTitleBar_center_title));
        ta.recycle();

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v.getId());
                }
            }
        };
        mLeftLayout.setOnClickListener(clickListener);
        mRightLayout.setOnClickListener(clickListener);
    }

    public void setOnTitleBarListener(onClickTitleBarListener listener) {
        mListener = listener;
    }

    public void setCenterTitle(String title) {
        mTvCenterTitle.setText(title);
    }

    /**
     * Puts the view into the right area in place of what it held. Taps on it report
     * R.id.right_layout unless the view handles them itself.
     */
    public void setRightView(View view) {
        mRightLayout.removeAllViews();
        mRightLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public interface onClickTitleBarListener {
        /**
         * @param viewId R.id.left_layout or R.id.right_layout
         */
        void onClick(int viewId);
    }
}
