/*
 * A profile list row built on the library DefaultItemView that adds a left icon and a title read
 * from its XML attributes. viewFinished looks up the two views and the constructor then fills
 * them, so both views must be set by the time super returns.
 */
package com.valretor.adtapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;

/**
 * 我的页面ItemView
 */
public class MineDefaultItemView extends DefaultItemView
{
    @DrawableRes
    private int letIcon;
    private String leftTitle;

    /**
     * These fields have no initializer, so values assigned while the super constructor runs
     * survive; an initializer would reset them once super returns.
     */
    private ImageView ivLeftIcon;
    private TextView tvLeftTitle;

    public MineDefaultItemView(Context context)
    {
        this(context, null);
    }

    public MineDefaultItemView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MineDefaultItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initSelfAttrsValues(attrs);

        // A missing icon attribute gives 0, which shows no image; a missing title gives null,
        // which shows as empty text.
        ivLeftIcon.setImageResource(letIcon);
        tvLeftTitle.setText(leftTitle);
    }

    @CallSuper
    @Override
    protected void viewFinished(View topView, View centerView, View bottomView)
    {
        super.viewFinished(topView, centerView, bottomView);
        ivLeftIcon = topView.findViewById(R.id.ivLeftIcon);
        tvLeftTitle = topView.findViewById(R.id.tvLeftTitle);
    }

    private void initSelfAttrsValues(AttributeSet attrs)
    {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.MineDefaultItemView);
        // Indexes 0 and 1 follow the attribute order of the MineDefaultItemView styleable.
        letIcon = a.getResourceId(0, 0);
        leftTitle = a.getString(1);

        a.recycle();
    }
}
