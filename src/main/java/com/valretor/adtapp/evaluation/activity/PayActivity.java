/*
 * Runs the order-payment screen: it shows the amount to pay, lets the user highlight one of three
 * pay options and drives two asynchronous payment chains. The WxChat option posts the order id to
 * the unified-order endpoint, hands the returned fields to Pay.wxPay, waits for the result on the
 * WxAliSubscriber callback and then asks the server to confirm the payment. The bank-card option
 * fetches a pay token, builds an OrderParams, lets TlWalletSdk verify the wallet, has the server
 * sign the SDK's data and then opens the SDK's combination-pay screen. Both chains end the same
 * way: they post OrderStatusChangedEvent, open PaySuccessActivity and close this screen and
 * PaymentActivity. The fields are filled once from the launching Intent and then shared by every
 * step, and mEmptyLayout is the one loading overlay they all toggle.
 */
package com.valretor.adtapp.evaluation.activity;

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
import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.AppManager;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.evvinia.sdkwallet.facade.OrderParams;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.facade.WalletVerifyDelegate;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;
import com.valretor.adtapp.evaluation.response.GeneratesignEntity;
import com.valretor.adtapp.evaluation.response.GeneratesignResponse;
import com.valretor.adtapp.evaluation.response.OrderInvoiceEntity;
import com.valretor.adtapp.evaluation.response.PayTokenEntity;
import com.valretor.adtapp.evaluation.response.PayTokenResponse;
import com.valretor.adtapp.evaluation.response.UnifiedOrderEntity;
import com.valretor.adtapp.evaluation.response.UnifiedOrderResponse;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.wxalipay.interfaces.ICallback;
import com.valretor.adtapp.wxalipay.pay.Pay;
import com.valretor.adtapp.wxalipay.util.WxAliSubscriber;

import io.reactivex.FlowableEmitter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseAdtAppActivity {

    /**
     * Intent extra keys read in initParams; showActivity writes only the opt-pay-type, order,
     * backtrack, notify URL, name and price keys, so the product, supplier, evaluator and invoice
     * fields stay null or false for launches made through it.
     */
    private static final String PARAM_OPT_PAY_TYPE = "param_opt_pay_type";
    private static final String PARAM_PRODUCT_ID = "param_product_id";
    private static final String PARAM_SUPPLIER_ID = "param_supplier_id";
    private static final String PARAM_SELECTED_EVALUATORS = "param_selected_evaluators";
    private static final String PARAM_IS_NEED_INVOICE = "param_is_need_invoice";
    private static final String PARAM_INVOICE_ENTITY = "param_invoice_entity";
    private static final String PARAM_ORDER_ID = "param_order_id";
    private static final String PARAM_BACKTRACK_CODE = "param_backtrack_code";
    private static final String PARAM_SERVICE_NOTIFY_URL = "param_service_notify_url";
    private static final String PARAM_PRODUCT_NAME = "param_product_name";
    private static final String PARAM_PAY_PRICE = "param_pay_price";
    private static final String PARAM_PRODUCT_SHOW_PRICE = "param_product_show_price";

    private boolean mOptPayType;
    private String mProductId;
    private String mSupplierId;
    private List<EvaluatorEntity> mSelectedEvaluators;
    private boolean mIsNeedInvoice;
    private OrderInvoiceEntity mInvoiceEntity;
    private String mOrderId;
    private String mBacktrackCode;
    private String mServiceNotifyUrl;
    private String mProductName;
    /**
     * Amount in whole currency units: it is shown in the three price views and converted to minor
     * units for the wallet order in payLogin.
     */
    private Double mPayPrice;
    private Double mProductShowPrice;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.llWxChatPayContainer)
    LinearLayout llWxChatPayContainer;
    @BindView(R.id.tvWxChatPayLogo)
    TextView tvWxChatPayLogo;
    @BindView(R.id.tvWxChatOriginalPrice)
    TextView tvWxChatOriginalPrice;
    @BindView(R.id.tvWxChatPayPrice)
    TextView tvWxChatPayPrice;

    @BindView(R.id.llZhifubaoPayContainer)
    LinearLayout llZhifubaoPayContainer;
    @BindView(R.id.tvZhifubaoPayLogo)
    TextView tvZhifubaoPayLogo;
    @BindView(R.id.tvZhifubaoOriginalPrice)
    TextView tvZhifubaoOriginalPrice;
    @BindView(R.id.tvZhifubaoPayPrice)
    TextView tvZhifubaoPayPrice;

    @BindView(R.id.llBankCardPayContainer)
    LinearLayout llBankCardPayContainer;
    @BindView(R.id.tvBankCardOriginalPrice)
    TextView tvBankCardOriginalPrice;
    @BindView(R.id.tvBankCardPayPrice)
    TextView tvBankCardPayPrice;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Single loading overlay over llContainer; each request calls showLoading before it starts and
     * hides it again in its onComplete, or in onDismissLoading for the wallet SDK.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Kept as one instance so that the object added to WxAliSubscriber in registerListener is the
     * same one removed in onDestroy.
     */
    private WxPayCallback mWxPayCallback = new WxPayCallback();

    /**
     * 显示此界面
     */
    public static void showActivity(Activity activity, String orderId, String backtrackCode, String serviceNotifyUrl, String productName, Double payPrice, Double productShowPrice) {
        // Sets the opt-pay-type flag to false here, while initParams falls back to true when the
        // extra is absent.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PARAM_OPT_PAY_TYPE, false);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        intent.putExtra(PARAM_BACKTRACK_CODE, backtrackCode);
        intent.putExtra(PARAM_SERVICE_NOTIFY_URL, serviceNotifyUrl);
        intent.putExtra(PARAM_PRODUCT_NAME, productName);
        intent.putExtra(PARAM_PAY_PRICE,payPrice);
        intent.putExtra(PARAM_PRODUCT_SHOW_PRICE,productShowPrice);
        activity.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra yields true, which differs from the false that showActivity writes.
        mOptPayType = intent.getBooleanExtra(PARAM_OPT_PAY_TYPE, true);
        mProductId = intent.getStringExtra(PARAM_PRODUCT_ID);
        mSupplierId = intent.getStringExtra(PARAM_SUPPLIER_ID);

        // Unchecked cast of the serialized list; it is null when the extra was not supplied.
        mSelectedEvaluators = (List<EvaluatorEntity>) intent.getSerializableExtra(PARAM_SELECTED_EVALUATORS);
        mIsNeedInvoice = intent.getBooleanExtra(PARAM_IS_NEED_INVOICE, false);
        mInvoiceEntity = (OrderInvoiceEntity) intent.getSerializableExtra(PARAM_INVOICE_ENTITY);
        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
        mBacktrackCode = intent.getStringExtra(PARAM_BACKTRACK_CODE);
        mServiceNotifyUrl = intent.getStringExtra(PARAM_SERVICE_NOTIFY_URL);
        mProductName = intent.getStringExtra(PARAM_PRODUCT_NAME);

        // A missing extra yields 0, so the screen would then show and charge a zero amount.
        mPayPrice = intent.getDoubleExtra(PARAM_PAY_PRICE,0);
        mProductShowPrice = intent.getDoubleExtra(PARAM_PRODUCT_SHOW_PRICE,0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int whichView) {
                if (whichView == R.id.left_layout) {
                    finish();
                }
            }
        });


        // Registers under the key 0, the same value passed as the first argument to Pay.wxPay, so
        // the app-level pay result reaches WxPayCallback.
        WxAliSubscriber.getInstance().addSubscriber(0, mWxPayCallback);
        // Tapping the WxChat row both highlights it and immediately starts the unified-order
        // request; no separate confirmation is needed.
        llWxChatPayContainer.setOnClickListener(v -> {
            choiseWxChatPay();
            handlePay(1);
        });
        // The Zhifubao row only changes the highlight and starts no payment.
        llZhifubaoPayContainer.setOnClickListener(v -> choiseZhifubaoPay());
        // Tapping the bank-card row starts the wallet chain by fetching a pay token;
        // PayTokenCallback carries it on from there.
        llBankCardPayContainer.setOnClickListener(v -> {
            choiseBankCardPay();
            mEmptyLayout.showLoading();
            AutoNetUtil.doGet(ApiConstant.API_NET_GET_PAY_TOKEN, new PayTokenCallback());
        });

        tvSubmit.setOnClickListener(v -> { });
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_pay;
    }

    @Override
    protected void bindData() {
        super.bindData();
        bindMoneyInfo();
        // 默认选择微信支付
        choiseWxChatPay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the wallet SDK with the SDK's own verifyDelegate, so
        // the outcome of toCombinationPayActivity is handled inside the SDK.
        TlWalletSdk.handleCombinationPayResult(requestCode, resultCode, data, TlWalletSdk.verifyDelegate);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the activity is torn down so that a late pay result does not call
        // back into a destroyed screen.
        WxAliSubscriber.getInstance().removeSubscriber(mWxPayCallback);
        super.onDestroy();
    }

    private void bindMoneyInfo() {
        // Reads mPayPrice, so initParams must have run first; the same "￥"-prefixed string is put
        // into all three price views.
        String payMoneyStr = "￥"+getString(R.string.format_default_money,mPayPrice);
        tvWxChatPayPrice.setText(payMoneyStr);
        tvZhifubaoPayPrice.setText(payMoneyStr);
        tvBankCardPayPrice.setText(payMoneyStr);
    }

    private void handlePay(int checkedType) {
        // Only the order id is posted; checkedType does not change the request.
        mEmptyLayout.showLoading();
        ArrayMap<String, String> params = new ArrayMap<>(4);
        params.put("orderId", mOrderId);
        AutoNetUtil.doPost("/api/tenpay/unifiedorder", params, new UnifiedOrderCallback());
    }

    private class UnifiedOrderCallback extends AbsAutoNetCallback<UnifiedOrderResponse, UnifiedOrderEntity> {

        @Override
        public boolean handlerBefore(UnifiedOrderResponse response, FlowableEmitter<UnifiedOrderEntity> emitter) {
            UnifiedOrderEntity data = response.getData();
            if (data == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(UnifiedOrderEntity unifiedOrderEntity) {
            handleUnifiedOrderSuccess(unifiedOrderEntity);
        }

        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            SingletonToastUtil.showToast("下单失败， 请稍后再试...");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Hides the overlay once the request ends, whether it succeeded or failed.
            mEmptyLayout.showContent();
        }
    }

    private void handleUnifiedOrderSuccess(UnifiedOrderEntity entity) {
        // Starts the client-side payment with type 0 and the signing fields from the server; the
        // outcome arrives later through WxAliSubscriber in mWxPayCallback, not as a return value.
        Pay.getInstance().wxPay(
                0,
                entity.getPartnerid(),
                entity.getPrepayid(),
                entity.getNoncestr(),
                entity.getTimestamp(),
                entity.getSign()
        );
    }

    private class WxPayCallback implements ICallback {

        @Override
        public void onSuccess(String result, int type) {
            handleWxPaySuccess();
        }

        @Override
        public void onCancle(int type) {
            // Cancel and error only show a toast and leave the user on this screen to try again.
            SingletonToastUtil.showToast("支付被取消, 支付失败...");
        }

        @Override
        public void onError(int errcode, int type) {
            SingletonToastUtil.showToast("支付失败...");
        }
    }

    private void handleWxPaySuccess() {
        queryOrderPayState();
    }

    /**
     * Asks the server for the order's pay state by order id and shows the loading overlay while it
     * runs.
     */
    private void queryOrderPayState() {
        mEmptyLayout.showLoading();
        ArrayMap<String, String> params = new ArrayMap<>(4);
        params.put("orderId", mOrderId);
        AutoNetUtil.doGet("/api/tenpay/query", params, new QueryOrderPayStateCallback());
    }

    private class QueryOrderPayStateCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        /**
         * A failed query closes the screen after reporting the error, as does an empty one in
         * onEmpty.
         */
        @Override
        public void onFailed(Throwable e) {
            HandlerError.handlerError(e);
            finish();
        }

        @Override
        public void onEmpty() {
            SingletonToastUtil.showToast("支付失败...");
            finish();
        }

        @Override
        public void onSuccess(Object o) {
            handleOrderPaySuccess();
        }

        @Override
        public void onComplete() {
            mEmptyLayout.showContent();
        }
    }

    /**
     * Posts the status event first so that listeners refresh, then opens the success screen,
     * finishes this one and drops PaymentActivity from the AppManager stack so that back
     * navigation does not return to it.
     */
    private void handleOrderPaySuccess() {
        EventBus.getDefault().post(new OrderStatusChangedEvent());
        PaySuccessActivity.showActivity(this, mOrderId, mBacktrackCode);
        finish();
        AppManager.getInstance().remove(PaymentActivity.class);
    }

    private class PayTokenCallback extends AbsAutoNetCallback<PayTokenResponse, PayTokenEntity> {

        /**
         * Same null-to-EmptyError handling as the other callbacks, so the token passed to
         * onSuccess is never null.
         */
        @Override
        public boolean handlerBefore(PayTokenResponse response, FlowableEmitter<PayTokenEntity> emitter) {
            PayTokenEntity entity = response.getData();
            if (entity == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(entity);
            }
            return true;
        }

        @Override
        public void onSuccess(PayTokenEntity entity) {
            super.onSuccess(entity);
            handlePayToken(entity);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("支付失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
        }
    }

    private void handlePayToken(PayTokenEntity entity) {
        // The token is kept inside PayLoginCallback for the later verifyWallet calls.
        String payToken = entity.getPayToken();
        payLogin(payToken);
    }

    /**
     * Produces a 14-digit timestamp with no separators when passed to getTimeStampDemo.
     */
    public static String DATE_TIME_FORMAT_MODE_PC = "yyyyMMddHHmmss";

    /**
     * Builds the wallet order from the fields taken from the Intent and the shared phone number,
     * then asks the SDK to prepare it; every later step of the bank-card chain reuses this same
     * OrderParams object.
     */
    private void payLogin(String payToken) {
        OrderParams mOrder = new OrderParams();
        mOrder.setPhoneNum(CommonConstant.phoneNumber);//设置登录手机号
        // Converts the amount to minor units as a whole number: 12.34 × 10 × 10 gives about 1234,
        // and Math.round turns even a product that lands just under 1234 into the string "1234".
        mOrder.setAmount(String.valueOf(Math.round(mPayPrice*10*10))); //设置交易金额
        mOrder.setMerchantId("YOUR_MERCHANT_ID");//设置商户号
        mOrder.setOrderId(mOrderId);//设置商户订单号
        mOrder.setProductName(mProductName);//设置商品名称
        mOrder.setOrderType("2");
        mOrder.setBusinessType("04");//设置业务类型
        mOrder.setSubBusinessType("0404");//设置业务子类型
        mOrder.setServerPushVersion("08");
        mOrder.setTimestamp(getTimeStampDemo(DATE_TIME_FORMAT_MODE_PC));//商户系统订单时间
        mOrder.setSeverCallBackAddress(mServiceNotifyUrl);//服务器通知地址，用于通知商户服务器订单支付结果
        // Asynchronous; the SDK reports back through a new PayLoginCallback that keeps the token
        // and this order for the signing and pay steps.
        TlWalletSdk.getOrderReqParams(mOrder, new PayLoginCallback(payToken, mOrder));
    }

    /**
     * 按给定格式返回东八区的当前时间
     */
    public static String getTimeStampDemo(String format) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        // A new SimpleDateFormat is built on every call because that class is not thread-safe to
        // share.
        SimpleDateFormat dateformat = new SimpleDateFormat(format, Locale.getDefault());
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return dateformat.format(new Date());
    }

    /**
     * One instance follows the whole wallet flow: it is created in payLogin, passed through
     * handleSign and GeneratesignCallback, and handed to toCombinationPayActivity, so the sign
     * step and the final pay step both report back to it.
     */
    private class PayLoginCallback implements WalletVerifyDelegate {

        private OrderParams orderParams;
        private String payToken;

        public PayLoginCallback(String payToken, OrderParams mOrder) {
            this.payToken = payToken;
            this.orderParams = mOrder;
        }

        @Override
        public void onLogin() {
            // Verifies the wallet with the phone number stored in the order, the shared user id
            // and the pay token from the server.
            TlWalletSdk.verifyWallet(PayActivity.this, orderParams.getPhoneNum(), CommonConstant.userId, payToken);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // Error code 6 also restarts wallet verification with the same values; every error
            // code then shows its message and hides the overlay.
            if (errorCode == 6) {
                TlWalletSdk.verifyWallet(PayActivity.this, orderParams.getPhoneNum(), CommonConstant.userId, payToken);
            }
            SingletonToastUtil.showToast(errorMsg);
            mEmptyLayout.showContent();
        }

        @Override
        public void onSuccess(int kind, String data) {
            // Kind 260 carries SDK data that must be signed by the server, and kind 259 is handled
            // as a completed payment; any other kind is ignored.
            if (kind == 260) {
                // Passes this callback along so that the pay screen opened after signing reports
                // back to the same object.
                handleSign(orderParams, data, this);
            } else if (kind == 259) {
                // Same completion sequence as handleOrderPaySuccess: post the event, open the
                // success screen, finish, then remove PaymentActivity.
                EventBus.getDefault().post(new OrderStatusChangedEvent());
                PaySuccessActivity.showActivity(PayActivity.this, mOrderId, mBacktrackCode);
                finish();
                AppManager.getInstance().remove(PaymentActivity.class);
            }
        }

        @Override
        public void onStartLoading() {
            // The SDK drives the shared overlay directly through this method and onDismissLoading.
            mEmptyLayout.showLoading();
        }

        @Override
        public void onDismissLoading() {
            mEmptyLayout.showContent();
        }
    }


    /**
     * Sends the SDK's data to the server as "source" to obtain a sign; the order and callback ride
     * along in GeneratesignCallback until the sign returns.
     */
    private void handleSign(OrderParams orderParams, String source, PayLoginCallback callback) {
        mEmptyLayout.showLoading();
        ArrayMap<String, String> params = new ArrayMap<>(3);
        params.put("source", source);
        AutoNetUtil.doPost("/api/userClient/generateSign", params, new GeneratesignCallback(orderParams, callback));
    }

    private class GeneratesignCallback extends AbsAutoNetCallback<GeneratesignResponse, GeneratesignEntity> {

        private OrderParams mParams;

        private PayLoginCallback mPayLoginCallback;

        public GeneratesignCallback(OrderParams params, PayLoginCallback payLoginCallback) {
            mParams = params;
            mPayLoginCallback = payLoginCallback;
        }

        @Override
        public boolean handlerBefore(GeneratesignResponse response, FlowableEmitter<GeneratesignEntity> emitter) {
            GeneratesignEntity entity = response.getData();
            if (entity == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(entity);
            }
            return true;
        }

        @Override
        public void onSuccess(GeneratesignEntity entity) {
            super.onSuccess(entity);
            // Continues the chain only after the server has returned a non-null entity holding the
            // sign.
            gotoPay(mParams, entity.getSign(), mPayLoginCallback);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("支付失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
        }
    }

    private void gotoPay(OrderParams orderParams, String sign, PayLoginCallback callback) {
        // The sign has to be on the order before the SDK pay screen opens; the result then comes
        // back through onActivityResult.
        orderParams.setSign(sign);
        TlWalletSdk.toCombinationPayActivity(orderParams, callback);
    }


    /**
     * Clears the other two options before setting this one, so only one row is ever highlighted;
     * the other choise methods follow the same pattern.
     */
    private void choiseWxChatPay() {
        changeZhifubaoPayStatus(false);
        changeBankCardPayStatus(false);

        changeWxChatPayStatus(true);
    }

    private void choiseZhifubaoPay() {
        changeWxChatPayStatus(false);
        changeBankCardPayStatus(false);

        changeZhifubaoPayStatus(true);
    }

    private void choiseBankCardPay() {
        changeZhifubaoPayStatus(false);
        changeWxChatPayStatus(false);

        changeBankCardPayStatus(true);
    }

    private void changeWxChatPayStatus(boolean selected) {
        llWxChatPayContainer.setSelected(selected);
        tvWxChatPayLogo.setSelected(selected);
    }

    private void changeZhifubaoPayStatus(boolean selected) {
        llZhifubaoPayContainer.setSelected(selected);
        tvZhifubaoPayLogo.setSelected(selected);
    }

    /**
     * The bank-card option has no logo view, so only its container's selected state changes.
     */
    private void changeBankCardPayStatus(boolean selected) {
        llBankCardPayContainer.setSelected(selected);
    }

}
