/*
 * Adds an avatar image to a DefaultItemView row. Once the base class has built its left, center
 * and right views, viewFinished finds the SimpleDraweeView inside the right view. setHeader then
 * loads a remote URL into it, and setLocalHeader loads a local file path.
 */
package com.valretor.adtapp.mine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;

public class HeaderItemView extends DefaultItemView {

    /**
     * Null until viewFinished runs, so calling setHeader or setLocalHeader before then throws
     * NullPointerException.
     */
    private SimpleDraweeView simpleDraweeView;

    public HeaderItemView(Context context) {
        super(context);
    }

    public HeaderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void viewFinished(View leftView, View centerView, View rightView) {
        super.viewFinished(leftView, centerView, rightView);

        simpleDraweeView = rightView.findViewById(R.id.simpleDraweeView);
    }

    /**
     * Clears the current image first, so a null or empty url leaves the avatar blank instead of
     * showing the previous picture.
     */
    public void setHeader(String url) {
        simpleDraweeView.setImageResource(0);
        if (!TextUtils.isEmpty(url)) {
            simpleDraweeView.setImageURI(url);
        }
    }

    /**
     * Follows the same clear-then-load steps as setHeader, but loads a file path through
     * FrescoUtil.
     */
    public void setLocalHeader(String path) {
        simpleDraweeView.setImageResource(0);
        if (!TextUtils.isEmpty(path)) {
            FrescoUtil.loadFileImage(simpleDraweeView, path);
        }
    }
}
