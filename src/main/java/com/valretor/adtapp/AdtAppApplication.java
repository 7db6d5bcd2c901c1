/*
 * Starts the app process: it publishes the application context, then sets up logging, image
 * loading, stored user data, the HTTP client, the wallet SDK with its payment options, WxUtil, an
 * image cache and a crash handler, and finally silences RxJava's global error path. The HTTP
 * client gets one body callback that every response passes through, which checks the token state
 * and turns failed responses into exceptions. An invalid token resets the stored user, broadcasts
 * a logged-out event and returns the app to the login screen.
 */
package com.valretor.adtapp;

import android.app.Application;

import cn.selrizo.autonet_api.AutoNet;
import cn.selrizo.autonet_api.config.AutoNetConfig;
import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.interfaces.IAutoNetBodyCallBack;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.CrashHandler;
import cn.selrizo.commonlibrary.util.log.KLog;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.evvinia.sdkwallet.facade.PayTypeParams;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.valretor.adtapp.base.response.BaseResponse;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.event.LoginStatusChangedEvent;
import com.valretor.adtapp.login.activity.LoginActivity;
import com.valretor.adtapp.util.ImgCacheUtil;
import com.valretor.adtapp.util.UserUtil;
import com.valretor.adtapp.wxalipay.util.WxUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;

public class AdtAppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any other init call, so the steps that follow can rely on it being set.
        OverAllsituationConstants.sAppContext = this;

        KLog.init(false);

        Fresco.initialize(this);

        // Runs before initAutoNet, so the static user id and token copied from storage are in
        // place when the HTTP client starts.
        initUserInfo();
        initAutoNet();
        TlWalletSdk.getInstance().initialize(this);
        TlWalletSdk.setDebugMode(false);
        TlWalletSdk.setEnvironmentTest(false);

        // 新建一个支付实体类
        PayTypeParams params = new PayTypeParams();
        params.setPayTypeAmount(false);//是否支持余额
        params.setPayTypeBonus(false);
        params.setPayTypeACard(false);//是否支持A卡
        params.setPayTypeBank(true);//是否支持银行卡
        params.setPayTypeWeChatPay(false);//是否支持微信支付
        // The params object is handed over only after every flag is set; with these values only
        // bank card payment is enabled.
        TlWalletSdk.setPayTypeParams(params);
        initWx();
        ImgCacheUtil.getInstance(this).init(true);

        CrashHandler.getInstance().init(this);

        // rxjava 未处理的错误回调，忽略错误
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void initUserInfo() {
        CommonConstant.userId = UserUtil.getUserId();
        CommonConstant.token = UserUtil.getToken();
        CommonConstant.userName = UserUtil.getUserName();
        CommonConstant.avatar = UserUtil.getAvatar();
        CommonConstant.phoneNumber = UserUtil.getPhoneNumber();
    }

    private void initAutoNet() {
        AutoNetConfig autoNetConfig = new AutoNetConfig.Builder()
                .isOpenStetho(false)
                .setDefaultDomainName("http://app.example")
                .build();
        AutoNet.getInstance().initAutoNet(this, autoNetConfig)
                .setBodyCallback(new IAutoNetBodyCallBack() {
                    @Override
                    public boolean body(Object setTag, int code, String body) throws Exception {
                        // 标记为 666 的请求不做处理
                        if (setTag instanceof Integer && AdtAppConstant.FLAG_DONT_HANDLER == (Integer) setTag) {
                            return false;
                        }
                        // A new Gson per response; a body that is not valid JSON makes fromJson
                        // throw, and that exception leaves the callback through its throws clause.
                        BaseResponse response = new Gson().fromJson(body,BaseResponse.class);
                        // Checked before success, so a token failure first logs the user out and
                        // then, if the response is also unsuccessful, still throws.
                        if (response.isTokenInvalid()) {
                            handleTOkenInvalid();
                        }
                        if (!response.isSuccess()) {
                            // Carries the server's message text to whoever handles the thrown
                            // error.
                            throw new CustomError(response.getMsg());
                        }
                        return false;
                    }
                });
    }

    private void initWx() {
        WxUtil.getInstance().initWx(this, AdtAppConstant.WEIXIN_APP_ID);
    }

    private void handleTOkenInvalid() {
        // Resets the stored user data before the event is posted, so listeners that read UserUtil
        // see the reset values.
        UserUtil.reset();
        EventBus.getDefault().post(new LoginStatusChangedEvent(false));
        LoginActivity.showActivity(this);
        // Runs after the login screen is launched, with LoginActivity passed as the class to keep.
        AppManager.getInstance().removeAllExcludeAppoint(LoginActivity.class);
    }
}
