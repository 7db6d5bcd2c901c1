/*
 * An EditText that shows a clear icon in the right compound-drawable slot while it is focused and
 * not empty; tapping that area clears the text. In init the widget installs itself as its own
 * touch, focus and text-change listener. setOnTouchListener and setOnFocusChangeListener are
 * overridden to only store the caller's listener, and the widget forwards events to it after
 * handling them itself. A caller-supplied TextWatcher is likewise stored through
 * setTextWatcherListener and called from each TextWatcher callback.
 */
package cn.selrizo.commonlibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.R;

/**
 * Desc: A edittext which can quick deletion its content
 *
 */
public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {


    /**
     * Each slot holds one listener, so a second set call replaces the first.
     */
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    private TextWatcher mTextWatcher;


    private Drawable mClearTextIcon;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * super is not called, so the widget's own focus listener stays installed and the caller's
     * listener only receives forwarded calls.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }


    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    public void setTextWatcherListener(TextWatcher textWatcher) {
        this.mTextWatcher = textWatcher;
    }

    private void init(Context context) {
        // Bounds must be set explicitly, because setCompoundDrawables draws each drawable with the
        // bounds it already has.
        mClearTextIcon = ContextCompat.getDrawable(context, R.mipmap.icon_et_clear);
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicWidth(), mClearTextIcon.getIntrinsicHeight());
        // Keeps the field at least as tall as the icon.
        setMinHeight(mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        // These calls must go through super. The overrides only fill the forwarding fields, so the
        // widget itself would never be registered.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the icon shows only if there is text.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }

    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();

        // The hit area is every x past width minus right padding minus icon width. With width 400,
        // right padding 20 and a 48px icon, any x above 332 counts.
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            // Down and move events in the icon area are also consumed, so the caller's touch
            // listener never sees them. Only ACTION_UP clears the text.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }

        // Returning false lets the EditText handle the touch normally, for example to place the
        // cursor.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(view, motionEvent)) {
            return true;
        }

        return false;
    }

    @Override
    public final void onTextChanged(CharSequence conventionData, int start, int lengthBefore, int lengthAfter) {
        if (isFocused()) {
            setClearIconVisible(conventionData.length() > 0);
        }
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(conventionData, start, lengthBefore, lengthAfter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(editable);
        }
    }

    private void setClearIconVisible(boolean visible) {
        // setVisible updates the flag that onTouch reads; false means the drawable is not
        // restarted.
        mClearTextIcon.setVisible(visible, false);
        // The left, top and bottom drawables are kept, and only the right slot is replaced.
        final Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                visible ? mClearTextIcon : null,
                compoundDrawables[3]);
    }

}
