/*
 * A form row built on the library DefaultItemView with an EditText on the right, configured from
 * XML attributes for hint, hint and text colours, input type and width. viewFinished binds etMsg
 * from the bottom view, and the constructor then applies the attributes to it. getInputText and
 * setInput read and write the field.
 */
package com.valretor.adtapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;

public class RightEditItemView extends DefaultItemView
{
    @BindView(R.id.etMsg)
    EditText etMsg;

    public RightEditItemView(Context context)
    {
        this(context, null);
    }

    public RightEditItemView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RightEditItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Created from code with no attributes, the EditText keeps its layout defaults.
        if (attrs == null)
        {
            return;
        }

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.RightEditItemView);
        String hint = a.getString(4);
        int editType = a.getInteger(2, 0);
        float editWidth = a.getDimension(3, ScreenUtil.dip2px(mContext, 60));
        // 0 means unset here, so a colour equal to 0 (fully transparent) cannot be chosen and the
        // layout colour stays.
        int hintColor = a.getColor(1, 0x0000);
        int editTextColor = a.getColor(0, 0x0000);
        a.recycle();

        if (!TextUtils.isEmpty(hint))
        {
            etMsg.setHint(hint);
        }

        if (hintColor != 0x0000)
        {
            etMsg.setHintTextColor(hintColor);
        }

        if (editTextColor != 0x0000)
        {
            etMsg.setTextColor(editTextColor);
        }

        // 1 gives a masked password field and 2 a number field; any other value keeps the layout's
        // input type.
        if (editType == 1)
        {
            etMsg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        else if (editType == 2)
        {
            etMsg.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The cast needs the EditText's parent to be a LinearLayout; the width defaults to 60dp,
        // as read above.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) etMsg.getLayoutParams();
        lp.width = (int) editWidth;
        etMsg.setLayoutParams(lp);
    }

    @Override
    protected void viewFinished(View topView, View centerView, View bottomView)
    {
        super.viewFinished(topView, centerView, bottomView);
        ButterKnife.bind(this, bottomView);
    }

    @Override
    public void clearFocus()
    {
        super.clearFocus();
        // Also clears the input's own focus, so the row gives up focus as a whole.
        etMsg.clearFocus();
    }

    public String getInputText()
    {
        // Surrounding whitespace is trimmed, so an all-blank entry comes back empty.
        return etMsg.getText().toString().trim();
    }

    public void setInput(String input)
    {
        // A null or empty input sets empty text.
        input = TextUtils.isEmpty(input) ? "" : input;
        etMsg.setText(input);
    }
}
