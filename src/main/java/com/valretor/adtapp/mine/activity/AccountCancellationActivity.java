/*
 * Lets a signed-in user cancel their account with one confirm button. A click on tvSure shows the
 * loading overlay and posts a cancel request. AccountCancellationCallback then either resets local
 * user state and hands over to LoginActivity, or reports the error. mEmptyLayout is created in
 * initViews and shared by the click path and the callback's onComplete.
 */
package com.valretor.adtapp.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.event.LoginStatusChangedEvent;
import com.valretor.adtapp.login.activity.LoginActivity;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.util.UserUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AccountCancellationActivity extends BaseAdtAppActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Wraps llContainer so the screen can switch between a loading state and its normal content.
     * It is set in initViews and used by cancellationAccount and by the callback's onComplete.
     */
    private EmptyLayout mEmptyLayout;

    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AccountCancellationActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        // Loading is made transparent from the start here. The coupon screen, by contrast, starts
        // opaque and only turns transparent after its first load.
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left title-bar area closes the screen; any other id passed to the
                // listener is ignored.
                if(id == R.id.left_layout) {
                    finish();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancellationAccount();
            }
        });
    }

    private void cancellationAccount() {
        mEmptyLayout.showLoading();
        // The body carries a single entry, type = 2. No input from the screen's views is sent.
        Map<String, Object> param = new ArrayMap<>(3);
        param.put("type",2);
        AutoNetUtil.doPost("/api/account/cancel", param, new AccountCancellationCallback());
    }

    /**
     * One object implements both the data callback and the completion callback. The same instance
     * therefore gets the outcome and the final onComplete.
     */
    private class AccountCancellationCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        @Override
        public void onSuccess(Object data) {
            // Order matters here. Local user state is reset and LoginStatusChangedEvent(false) is
            // broadcast before the login screen opens. Then finish() removes this screen from the
            // back stack, so Back cannot return to it.
            SingletonToastUtil.showToast("注销成功");
            UserUtil.reset();
            EventBus.getDefault().post(new LoginStatusChangedEvent(false));
            LoginActivity.showActivity(AccountCancellationActivity.this);
            finish();
        }

        @Override
        public void onFailed(Throwable error) {
            HandlerError.handlerError(error);
        }

        @Override
        public void onEmpty() {
            HandlerError.handlerCustom("注销失败");
        }

        @Override
        public void onComplete() {
            // The loading state started in cancellationAccount is cleared here rather than in
            // onSuccess, onFailed or onEmpty. None of those methods hides the overlay itself.
            mEmptyLayout.showContent();
        }
    }
}
