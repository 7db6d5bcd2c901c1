/*
 * Shows one web page inside the app, with the address and an optional title passed in the
 * launching intent. initParams reads both extras and closes the screen with a toast when the
 * intent or URL is missing. initViews configures the WebView and registerListener wires the back
 * button. bindData sets the title and loads the page, so it relies on the values initParams
 * stored.
 */
package com.valretor.adtapp.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;

/**
 * description: 协议页面
 */
public class AgreementActivity extends BaseAdtAppActivity {

    /**
     * Extra keys shared by the launch helpers and initParams; both sides must use the same
     * strings.
     */
    private static final String PARAM_URL = "param_url";
    private static final String PARAM_TITLE = "param_title";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    private String mUrl;
    private String mTitle;

    /**
     * Without a title extra, mTitle stays null and bindData shows the default title.
     */
    public static void showActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra(PARAM_URL, url);
        activity.startActivity(intent);
    }

    public static void showActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Guards a missing intent before its extras are read.
        if (intent == null) {
            SingletonToastUtil.showToast("数据缺失...");
            finish();
            return;
        }

        mUrl = intent.getStringExtra(PARAM_URL);

        if (TextUtils.isEmpty(mUrl)) {
            SingletonToastUtil.showToast("数据缺失...");
            finish();
        }

        mTitle = intent.getStringExtra(PARAM_TITLE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport together with overview mode fits the page to the screen width when it
        // loads.
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so geolocation data is kept in an app-private directory.
        settings.setGeolocationDatabasePath(getDir("database", 0).getPath());
        settings.setDomStorageEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getPath());
        // A fixed 100 percent text zoom keeps page text from scaling with the system font size.
        settings.setTextZoom(100);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left area of the title bar reacts, and it closes the screen.
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A null or empty title falls back to the generic agreement title.
        if (TextUtils.isEmpty(mTitle)) {
            titleBar.setCenterTitle("协议");
        } else {
            titleBar.setCenterTitle(mTitle);
        }
        webView.loadUrl(mUrl);
    }
}
