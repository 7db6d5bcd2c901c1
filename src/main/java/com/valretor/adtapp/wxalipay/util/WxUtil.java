/*
 * Wraps one WeChat SDK API object and routes its traffic. The request methods send login, payment
 * or web-page share requests and remember the caller's flag in mFlag. The entry activity later
 * hands incoming requests and responses back through agentRequest and agentResult. These look up
 * WxAliSubscriber by the remembered flag and turn the response error code into success, cancel or
 * error callbacks. initWx must run first, because every send and handleIntent call goes through
 * the static mApi.
 */
package com.valretor.adtapp.wxalipay.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.valretor.adtapp.R;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.wxalipay.abs.AbsWxOptCallback;
import com.valretor.adtapp.wxalipay.interfaces.ICallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WxUtil {


    /**
     * Null until initWx runs, so any send or handle call made before that throws
     * NullPointerException.
     */
    private static IWXAPI mApi;

    private static WxUtil sWxUtil;

    /**
     * Holds only the most recent request's flag. A second request sent before the first answer
     * arrives changes which subscribers receive that answer.
     */
    private int mFlag;

    private WxUtil() {
        mFlag = -1;
    }

    public static WxUtil getInstance() {
        if(sWxUtil == null) {
            synchronized (WxUtil.class) {
                if(sWxUtil == null) {
                    sWxUtil = new WxUtil();
                }
            }
        }
        return sWxUtil;
    }

    public void initWx(Context context,String appid) {
        // The third argument asks the SDK to check the app signature; registerApp then registers
        // the appid with WeChat.
        mApi = WXAPIFactory.createWXAPI(context,appid,true);
        mApi.registerApp(appid);
        Log.e("TAG","");
    }

    public void reqUserInfoScope(String state) {
        // Uses flag -1, the same value as COMMON_CALLBACK_FLAG, so the login result reaches
        // subscribers added without a flag.
        reqUserInfoScope(state,-1);
    }

    public void reqUserInfoScope(String state,int flag) {
        mFlag = flag;
        //微信登录
        final SendAuth.Req req = new SendAuth.Req();
        // A successful response to this scope carries an auth code, which agentResult hands to
        // onSuccess.
        req.scope = "snsapi_userinfo";
        req.state = state;
        reqWx(req);
    }

    public void reqPay(int flag,String partnerid,String prepayid,String noncestr,String timestamp,String sign) {
        mFlag = flag;
        PayReq request = new PayReq();
        // appId comes from the app constant, not from the appid given to initWx.
        request.appId = AdtAppConstant.WEIXIN_APP_ID;
        request.partnerId = partnerid;
        request.prepayId= prepayid;
        request.nonceStr= noncestr;
        request.timeStamp= timestamp;
        // A fixed package value that the SDK pay request expects.
        request.packageValue = "Sign=WXPay";
        request.sign= sign;
        mApi.sendReq(request);
    }
    public void wxWebShare(int flag,String webUrl,String title,String desc) {
        mFlag = flag;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The thumbnail is the app launcher icon, decoded through the global application context.
        Bitmap thumb = BitmapFactory.decodeResource(OverAllsituationConstants.sAppContext.getResources(), R.mipmap.ic_launcher_adt);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // Shares to the timeline scene.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // 调用api接口，发送数据到微信


        mApi.sendReq(req);
    }


    /**
     * Sends without touching mFlag, so the result is routed by whatever flag the previous request
     * set.
     */
    public void reqWx(BaseReq baseReq) {
        mApi.sendReq(baseReq);
    }

    /**
     * Returns the SDK's verdict on the intent. When it is true, the SDK calls onReq or onResp on
     * the handler.
     */
    public boolean agentHandleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        return mApi.handleIntent(intent,iwxapiEventHandler);
    }

    public void agentRequest(BaseReq req) {
        List<ICallback> list = WxAliSubscriber.getInstance().getSubscriber(mFlag);
        if(list != null && !list.isEmpty()) {
            // Iterates over a copy, so a callback that removes itself from WxAliSubscriber does
            // not disturb the loop.
            for (ICallback callback: new ArrayList<ICallback>(list)) {
                if(callback  instanceof  AbsWxOptCallback) {
                    ((AbsWxOptCallback) callback).onReq(mFlag,req);
                }
            }
        }
    }

    /**
     * For each subscriber of the current flag, AbsWxOptCallback subclasses first receive the raw
     * response, and then every subscriber receives exactly one outcome callback.
     */
    public void agentResult(BaseResp resp) {
        List<ICallback> list = WxAliSubscriber.getInstance().getSubscriber(mFlag);
        if(list != null && !list.isEmpty()) {
            int code = resp.errCode;
            for (ICallback callback: new ArrayList<ICallback>(list)) {

                if(callback  instanceof  AbsWxOptCallback) {
                    ((AbsWxOptCallback) callback).onRes(mFlag,resp);

                }
                // Example: a successful login response (SendAuth.Resp) passes its auth code to
                // onSuccess, while a successful payment passes the error code as text.
                // ERR_USER_CANCEL calls onCancle, and any other code calls onError with that code.
                if(code == BaseResp.ErrCode.ERR_OK) {
                    if(resp instanceof  SendAuth.Resp) {
                        callback.onSuccess(((SendAuth.Resp) resp).code,mFlag);
                    } else {
                        callback.onSuccess(code+"",mFlag);
                    }
                } else if(code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callback.onCancle(mFlag);
                } else {
                    callback.onError(mFlag,code);

                }

            }
        }

    }
}
