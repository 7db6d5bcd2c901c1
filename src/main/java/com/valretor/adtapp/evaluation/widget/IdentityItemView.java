package com.valretor.adtapp.evaluation.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;

/**
 * Item row with a TextView in its right view that shows identity text.
 */
public class IdentityItemView extends DefaultItemView {
    private TextView tvIdentity;

    public IdentityItemView(Context context) {
        super(context);
    }

    public IdentityItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentityItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void viewFinished(View leftView, View centerView, View rightView) {
        super.viewFinished(leftView, centerView, rightView);
        // tvIdentity is looked up from the right view, so setIdentity must not be called before
        // viewFinished has run.
        tvIdentity=rightView.findViewById(R.id.tvIdentity);
    }

    @Override
    protected void customizeBottomView(FrameLayout mBottomLayout) {
        super.customizeBottomView(mBottomLayout);

    }

    public void setIdentity(String text){
        // Null or empty input is shown as an empty string.
        if(TextUtils.isEmpty(text)){
            text="";
        }
        tvIdentity.setText(text);
    }
}
