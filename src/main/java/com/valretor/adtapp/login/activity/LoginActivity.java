/*
 * Runs a sign-in screen that uses a phone number and an SMS code. Tapping the code button checks
 * the number and posts it to the SMS endpoint. On success, the main-thread handler counts the
 * button down from sixty seconds, keeping it disabled until the count runs out. Tapping login
 * checks the number, the code and the agreement checkbox, then posts the number and code to the
 * login endpoint. Both requests show loading on the shared EmptyLayout, and each callback's
 * onComplete removes it. A successful login stores the user, posts a logged-in event on EventBus,
 * opens the main screen and closes this one.
 */
package com.valretor.adtapp.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.PreventShakeClickUtil;
import cn.selrizo.commonlibrary.util.RegexUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.event.LoginStatusChangedEvent;
import com.valretor.adtapp.login.response.UserLoginEntity;
import com.valretor.adtapp.login.response.UserLoginResponse;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.util.UserUtil;

import io.reactivex.FlowableEmitter;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseAdtAppActivity {

    /**
     * Starting value of the code countdown, in seconds. It is sent as the first message's what and
     * lowered by one with each message.
     */
    private static final int TIME_CODE_INVALID = 60;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etPhone)
    TextView etPhone;
    @BindView(R.id.etPassword)
    TextView etPassword;
    @BindView(R.id.etCode)
    TextView etCode;
    @BindView(R.id.tvQuestCode)
    TextView tvQuestCode;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvUserAgreement)
    TextView tvUserAgreement;
    @BindView(R.id.tvPrivacyAgreement)
    TextView tvPrivacyAgreement;
    /**
     * Loading and content overlay over llContainer, created in initViews. Both request methods
     * show loading, and their callbacks restore the content.
     */
    private EmptyLayout mEmptyLayout;

    // Counts down the verification code validity once per second
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Each message's what holds the seconds left, and isCodeInvalid redraws the button from
        // it. While time remains, the handler reposts what minus one a second later. So 60 shows
        // "60秒后失效", then 59, and so on, until the message carrying 0 re-enables the button and
        // ends the chain.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (!isCodeInvalid(what)) {
                sendEmptyMessageDelayed(--what, 1000);
            }
        }
    };

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an activity, hence the instanceof check.
     */
    public static void showActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
        AppManager.getInstance().removeAllExcludeAppoint(LoginActivity.class);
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
        // The number is checked first, so an empty or malformed one only shows a toast and nothing
        // is sent.
        PreventShakeClickUtil.bindClick(tvQuestCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                if (!isLegitimatePhone(phone)) {
                    return;
                }
                handlerRequestCode(phone);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                String code = etCode.getText().toString();
                if (!isLegitimateLogin(phone, password, code)) {
                    return;
                }
                handlerLogin(phone, password, code);
            }
        });
        // The three agreement links open AgreementActivity. This one passes no title, so that
        // screen shows its default title.
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.showActivity(LoginActivity.this, "http://online.agreements.example/license/xieyi.html");
            }
        });
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.showActivity(LoginActivity.this, "http://online.agreements.example/license/user_agreement.html", "用户协议");
            }
        });
        tvPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.showActivity(LoginActivity.this, "http://online.agreements.example/license/privacy_agreement.html", "隐私协议");
            }
        });
    }

    /**
     * Shows loading before posting. UserLoginCallback keeps the typed number so it can fill in a
     * response that lacks one.
     */
    private void handlerLogin(String phone, String password, String code) {
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>(4);
        params.put("phoneNumber", phone);
        params.put("smsCode", code);
        AutoNetUtil.doPost("/api/account/login", params, new UserLoginCallback(phone));
    }

    /**
     * Only the phone number is posted. The callback starts the countdown on success and hides
     * loading in onComplete.
     */
    private void handlerRequestCode(String phone) {
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>(3);
        params.put("phoneNumber", phone);
        AutoNetUtil.doPost("/api/sms/getAccountLoginSmsCode", params, new LoginSmsCodeCallback());
    }

    private class LoginSmsCodeCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        @Override
        public void onSuccess(Object object) {
            // mHandler is set to null in onDestroy, so a reply that arrives after the screen is
            // destroyed starts no countdown.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(TIME_CODE_INVALID);
            }
        }

        @Override
        public void onFailed(Throwable error) {
            HandlerError.handlerError(error);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("获取验证码失败");
        }

        @Override
        public void onComplete() {
            mEmptyLayout.showContent();
        }
    }


    /**
     * Callback typed to unwrap the login response into its UserLoginEntity. Each override calls
     * super before its own handling.
     */
    private class UserLoginCallback extends AbsAutoNetCallback<UserLoginResponse, UserLoginEntity> {

        private String phone;

        public UserLoginCallback(String phone) {
            this.phone = phone;
        }

        @Override
        public boolean handlerBefore(UserLoginResponse response, FlowableEmitter<UserLoginEntity> emitter) {
            emitter.onNext(response.getData());
            return true;
        }

        @Override
        public void onSuccess(UserLoginEntity data) {
            super.onSuccess(data);
            // Falls back to the number the user typed when the server returns none, so the saved
            // user still carries a phone number.
            if (TextUtils.isEmpty(data.getPhoneNumber())) {
                data.setPhoneNumber(phone);
            }

            handleUserLoginInfo(data);
        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);
            HandlerError.handlerError(error);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("登录失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
        }
    }

    /**
     * The user is saved before LoginStatusChangedEvent(true) is posted, so anything reacting to
     * the event can already read the stored user.
     */
    private void handleUserLoginInfo(UserLoginEntity data) {
        UserUtil.saveUser(data);
        EventBus.getDefault().post(new LoginStatusChangedEvent(true));
        MainActivity.showActivity(this);
        finish();
    }

    /**
     * Tests the value and redraws the button in one step. Any value of 0 or less enables the
     * button with the request label; a positive value disables it and shows the seconds left.
     */
    private boolean isCodeInvalid(int seconds) {
        boolean isInvalid = seconds <= 0;
        tvQuestCode.setEnabled(isInvalid);
        tvQuestCode.setText(isInvalid ? "获取验证码" : seconds + "秒后失效");
        return isInvalid;
    }

    /**
     * Empty input is checked first so it gets its own toast rather than the format message. The
     * format rule itself lives in RegexUtil.checkPhone.
     */
    private boolean isLegitimatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            SingletonToastUtil.showLongToast("手机号不能为空");
            return false;
        }
        if (!RegexUtil.checkPhone(phone)) {
            SingletonToastUtil.showLongToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    private boolean isLegitimateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            SingletonToastUtil.showLongToast("验证码不能为空");
            return false;
        }
        return true;
    }

    private boolean isLegitimatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            SingletonToastUtil.showLongToast("密码不能为空");
            return false;
        }
        return true;
    }

    private boolean isLegitimateProtocol() {
        if (!cbProtocol.isChecked()) {
            SingletonToastUtil.showLongToast("请阅读并同意《汲知优势测评用户协议》");
            return false;
        }
        return true;
    }

    /**
     * The && operators short-circuit, so only the first failing check shows a toast. With an empty
     * phone, the code and the checkbox are never examined.
     */
    private boolean isLegitimateLogin(String phone, String password, String code) {
        return isLegitimatePhone(phone) && isLegitimateCode(code) && isLegitimateProtocol();
    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops the countdown from touching views after destruction.
        // Setting the field to null lets the SMS callback's null check skip a late start.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
