/*
 * Shows the user's report as a web page in a WebView and lets the user share that same page to
 * WeChat from the title bar. showActivity puts id, type and code into the intent and initParams
 * reads them back. bindData builds the page URL from them with ApiConstant.getMyReportH5Path to
 * load it, and the right-hand title bar button builds the same URL to share it. The share result
 * comes back through WxAliSubscriber under FLAG_WX_SHARE to a WxShareCallback, which is registered
 * in registerListener and removed in onDestroy.
 */
package com.valretor.adtapp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.wxalipay.interfaces.ICallback;
import com.valretor.adtapp.wxalipay.util.WxAliSubscriber;
import com.valretor.adtapp.wxalipay.util.WxUtil;

public class MyReportH5Activity extends BaseAdtAppActivity {

    private static final String PARAM_ID = "param_id";
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_CODE = "param_code";
    /**
     * The same constant tags the share request and the subscriber registration, so share results
     * with this flag reach this screen's callback.
     */
    private static final int FLAG_WX_SHARE = 0x01000001;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.webView)
    WebView webView;

    private String mId;
    private Integer mType;
    private String mCode;

    private WxShareCallback mWxCallback;

    public static void showActivity(Context context, String id, int type, String code) {
        Intent intent = new Intent(context, MyReportH5Activity.class);
        intent.putExtra(PARAM_ID, id);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_CODE, code);
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_my_report_h5;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Without an intent the three fields stay null and are passed as they are to the URL
        // builder.
        if (intent != null) {
            mId = intent.getStringExtra(PARAM_ID);
            // If the type extra is missing, type 1 is used.
            mType = intent.getIntExtra(PARAM_TYPE, 1);
            mCode = intent.getStringExtra(PARAM_CODE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The three-point icon only marks the right side of the bar; taps there arrive as
        // right_layout in registerListener and start a share.
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.icon_three_point);
        titleBar.setRightView(icon);
        initWebView();
    }

    private void initWebView() {
        // setAcceptThirdPartyCookies exists only from Lollipop (API 21), so older devices keep the
        // default cookie policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // getDir returns an app-private directory named "database", creating it if needed, and it
        // is used to store geolocation permissions.
        String dir = getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The web page cache is kept under the app's cache directory.
        webSettings.setAppCachePath(getCacheDir().getPath());
        //设置文字尺寸
        webSettings.setTextZoom(100);

        // Scrollbars are hidden in both directions; the page still scrolls.
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.left_layout) {
                    finish();
                } else if (viewId == R.id.right_layout) {
                    // The share link is built from the same id, type and code as the loaded page,
                    // so it shares exactly what is on screen.
                    String path = ApiConstant.getMyReportH5Path(mId, mType, mCode);
                    WxUtil.getInstance().wxWebShare(FLAG_WX_SHARE, path, "我的ADT素质报告", "");
                }
            }
        });
        mWxCallback = new WxShareCallback();
        // onDestroy removes this subscriber; that matters because the inner callback class keeps a
        // reference to this activity.
        WxAliSubscriber.getInstance().addSubscriber(FLAG_WX_SHARE, mWxCallback);
    }

    @Override
    protected void bindData() {
        super.bindData();
        String path = ApiConstant.getMyReportH5Path(mId, mType, mCode);
        webView.loadUrl(path);
    }

    @Override
    protected void onDestroy() {
        WxAliSubscriber.getInstance().removeSubscriber(mWxCallback);
        super.onDestroy();
    }

    /**
     * The cancel and error callbacks each show a short toast and ignore the flag and error code.
     */
    private class WxShareCallback implements ICallback {

        @Override
        public void onCancle(int flag) {
            SingletonToastUtil.showToast("分享取消");
        }

        @Override
        public void onSuccess(String code, int flag) {

        }

        @Override
        public void onError(int flag, int errCode) {
            SingletonToastUtil.showToast("分享失败");
        }
    }
}
