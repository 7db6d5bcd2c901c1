/*
 * Base activity for the app's screens: right after the common base activity's onCreate, it makes
 * the status bar translucent and switches the status bar text to dark. Subclasses can override
 * initStatusBar to style it another way.
 */
package com.valretor.adtapp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.activity.BaseActivity;

import com.jaeger.library.StatusBarUtil;

public abstract class BaseAdtAppActivity extends BaseActivity{


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    protected void initStatusBar() {
        // 透明状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // 设置状态栏里面字体的颜色为黑色
        StatusBarUtil.setLightMode(this);
    }
}
