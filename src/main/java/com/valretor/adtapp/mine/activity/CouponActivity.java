/*
 * Shows a coupon screen: past coupon usage records, plus a form that redeems a coupon by serial
 * number and password. bindData loads the records into viewCouponRecord. tvNext validates both
 * inputs, then posts them and opens PaymentActivity with the returned coupon details. Both
 * requests share mEmptyLayout: each call shows loading first and clears it in its callback's
 * onComplete. The records callback also switches loading to transparent for every later request.
 */
package com.valretor.adtapp.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.activity.PaymentActivity;
import com.valretor.adtapp.mine.response.CouponRecordEntity;
import com.valretor.adtapp.mine.response.CouponRecordResponse;
import com.valretor.adtapp.mine.response.UserCouponEntity;
import com.valretor.adtapp.mine.response.UserCouponResponse;
import com.valretor.adtapp.mine.widget.CouponUsageRecordView;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.widget.RightEditItemView;

import io.reactivex.FlowableEmitter;

import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseAdtAppActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.viewAccount)
    RightEditItemView viewAccount;
    @BindView(R.id.viewPassword)
    RightEditItemView viewPassword;
    @BindView(R.id.viewCouponRecord)
    CouponUsageRecordView viewCouponRecord;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Covers llContainer during requests. Its transparency is changed at runtime by
     * CouponRecordCallback.onComplete.
     */
    private EmptyLayout mEmptyLayout;

    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CouponActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        // The first load starts opaque, so the empty form is hidden until the records arrive.
        mEmptyLayout.setIsLoadingTransparent(false);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                if(id == R.id.left_layout) {
                    finish();
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String account = viewAccount.getInputText();
                String password = viewPassword.getInputText();
                // Empty input stops here, after a toast, and no request is made.
                boolean isLegitimate = isLegitimate(account, password);
                if(!isLegitimate) {
                    return;
                }
                useCoupon(account, password);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Records are fetched as soon as the base class binds data, with no user action needed.
        getCouponRecord();
    }

    private void getCouponRecord() {
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/coupon/records", new CouponRecordCallback());
    }

    private void useCoupon(String account, String password) {
        mEmptyLayout.showLoading();
        // Only serial_number and password are sent. Both are taken as returned by the input views,
        // so surrounding spaces go to the server unchanged.
        Map<String, Object> param = new ArrayMap<>(4);
        param.put("serial_number", account);
        param.put("password", password);
        AutoNetUtil.doPost("/api/coupon/use", param, new CouponUseCallback());
    }

    /**
     * Turns the redeem response into a UserCouponEntity and, on success, moves on to payment.
     */
    private class CouponUseCallback extends AbsAutoNetCallback<UserCouponResponse, UserCouponEntity> {

        @Override
        public boolean handlerBefore(UserCouponResponse response, FlowableEmitter<UserCouponEntity> emitter) {
            // A missing data object is signalled as EmptyError, so onSuccess never receives null.
            // A present object is emitted unchanged, and true is returned on both paths.
            UserCouponEntity data = response.getData();
            if(null == data) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(UserCouponEntity data) {
            super.onSuccess(data);
            // The coupon's details are handed straight to payment; this screen stays on the back
            // stack.
            handlerUserCouponData(data);
        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);
            HandlerError.handlerError(error);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("优惠劵请求失败，请稍后重试");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
        }
    }

    private void handlerUserCouponData(UserCouponEntity data) {
        // Five fields of the redeemed coupon are forwarded: product id, supplier id, supplier
        // name, serial number and code.
        PaymentActivity.showActivityByCoupon(this, data.getProductId(), data.getSupplierId(), data.getSupplierName(),
                data.getSerialNumber(), data.getCode());
    }

    /**
     * 是否合法数据
     *
     * @param account 序列号
     * @param password 密码
     * @return 是否合法数据
     */
    private boolean isLegitimate(String account, String password) {
        // TextUtils.isEmpty is true for null or "". For example, account "A1" with password ""
        // shows the toast and returns false. Input of only spaces still passes.
        if(TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            SingletonToastUtil.showToast("序列号和密码不能为空...");
            return false;
        }
        return true;
    }

    /**
     * Loads the usage records into viewCouponRecord.
     */
    private class CouponRecordCallback extends AbsAutoNetCallback<CouponRecordResponse, List<CouponRecordEntity>> {

        @Override
        public boolean handlerBefore(CouponRecordResponse response, FlowableEmitter<List<CouponRecordEntity>> emitter) {
            List<CouponRecordEntity> data = response.getData();
            // Only a null list is treated as empty here. An empty list is emitted and handed to
            // setData like any other.
            if(null == data) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(List<CouponRecordEntity> data) {
            super.onSuccess(data);
            viewCouponRecord.setData(data);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("暂无优惠劵使用记录");
        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);
            HandlerError.handlerError(error);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
            // After the first records request finishes, loading becomes transparent. Any later
            // useCoupon call then shows its loading over the visible form instead of hiding it.
            mEmptyLayout.setIsLoadingTransparent(true);
        }
    }

}
