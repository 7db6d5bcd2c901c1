/*
 * This is the activity the WeChat SDK opens to deliver results. Each intent goes to
 * WxUtil.agentHandleIntent with this activity as the handler. The onReq and onResp callbacks
 * forward to WxUtil's agent methods and then close the activity.
 */
package com.valretor.adtapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.util.SingletonToastUtil;

import com.valretor.adtapp.wxalipay.util.WxUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            boolean isHandleSuccess = WxUtil.getInstance().agentHandleIntent(getIntent(),this);
            // A rejected intent shows a toast and closes. An exception is printed and also closes
            // the activity.
            if(!isHandleSuccess) {
                SingletonToastUtil.showLongToast("参数不合法，未被SDK处理，退出");
                finish();
            }
        }catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the stored intent again; onNewIntent keeps that intent current.
        WxUtil.getInstance().agentHandleIntent(getIntent(),this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the new one for handling.
        setIntent(intent);
        WxUtil.getInstance().agentHandleIntent(getIntent(),this);

        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

        WxUtil.getInstance().agentRequest(baseReq);
        // Finishing right after forwarding means every delivered request closes the activity.
        finish();

    }

    @Override
    public void onResp(BaseResp baseResp) {
        WxUtil.getInstance().agentResult(baseResp);
        // The response has already reached the subscribers through agentResult, so the activity
        // closes.
        finish();

    }
}
