/*
 * Shows a title and a block of text passed in by the caller, on a screen whose title bar left area
 * closes it. showActivity packs both strings into the launch intent and initParams reads them back
 * into fields. initViews puts the title into the title bar and bindData puts the text into
 * tvContent.
 */
package com.valretor.adtapp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;

public class ReportTabItemDetailActivity extends BaseAdtAppActivity {
    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_CONTENT = "param_content";

    /**
     * Either string may be null. getStringExtra then returns null, and the later steps skip it, so
     * it does not appear on screen.
     */
    public static void showActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, ReportTabItemDetailActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_CONTENT, content);
        context.startActivity(intent);
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private String mTitlle;
    private String mContent;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_report_tab_item_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Without an intent the screen shows an error toast and finishes. Both fields stay null,
        // so the title and content steps below leave the layout's defaults in place.
        if (intent == null) {
            SingletonToastUtil.showToast("数据出现错误， 请退出后重试...");
            finish();
            return;
        }

        mTitlle = intent.getStringExtra(PARAM_TITLE);
        mContent = intent.getStringExtra(PARAM_CONTENT);
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        super.initViews(saveInstanceState);
        // A null or empty title keeps whatever title the title bar already shows.
        if (!TextUtils.isEmpty(mTitlle)) {
            titleBar.setCenterTitle(mTitlle);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (!TextUtils.isEmpty(mContent)) {
            tvContent.setText(mContent);
        }
    }
}
