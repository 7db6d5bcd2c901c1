/*
 * Collects a recharge amount for the current account, checks it, then asks the server for the
 * trade rule and routes the user on from the reply. init wires the views, and the button click
 * parses and checks the amount and stores it in the amount field before queryTradeRule fires.
 * onActionCompleted reads that field when the rule comes back, so a valid click must come before
 * the reply. If the reply has no ZHXX object or its BANKCARD array is empty, the user goes to
 * AddCardActivity; otherwise to CardModeActivity with the amount and type "1".
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.common.ActivityRegistry;
import com.evvinia.sdkwallet.common.InputHelper;
import com.evvinia.sdkwallet.dialog.MessageDialog;
import com.evvinia.sdkwallet.net.model.RequestParams;
import com.evvinia.sdkwallet.net.model.ResponseArray;
import com.evvinia.sdkwallet.net.request.ApiClient;
import com.evvinia.sdkwallet.net.request.ResponseCallback;
import com.evvinia.sdkwallet.net.listener.ActionListener;
import com.evvinia.sdkwallet.format.AmountFormatter;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.util.AccountFormatter;
import com.evvinia.sdkwallet.util.StringUtils;

/**
 * 
 * 充值
 * <p/>
 * @category 充值
 *
 */
public class RechargeActivity extends BaseActivity2 implements View.OnClickListener, ActionListener {

    //当前账户
    private TextView accountLabelTv = null;
    //充值金额
    private EditText amountEdit = null;
    //按钮
    private Button submitBtn = null;
    //金额
    private Long amount;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_recharge, 3);
    }

    @Override
    public void init() {
        // Registered under the simple class name; onDestroy removes the same key, so the add and
        // the remove must stay paired.
        ActivityRegistry.add(RechargeActivity.class.getSimpleName(), this);
        getTitlebarView().setTitle(R.string.main_page_0004);

        //当前账号
        accountLabelTv = (TextView) findViewById(R.id.recharge_tv_account);
        // The label combines fixed text with the current account from AppConfig, formatted by
        // AccountFormatter.
        accountLabelTv.setText("充值到账户:" + AccountFormatter.format(AppConfig.account));

        //充值金额
        amountEdit = (EditText) findViewById(R.id.recharge_ed_account);
        amountEdit.setFilters(new InputFilter[]{AmountFormatter.decimalFilter(2)});

        //按钮
        submitBtn = (Button) findViewById(R.id.recharge_btn);
        submitBtn.setOnClickListener(this);

        InputHelper.setup(mActivity, amountEdit);

    }

    /**
     * The reply arrives in onActionCompleted under the tag "getTradeRule", which must match the
     * string tested there.
     */
    private void queryTradeRule() {
        RequestParams params = new RequestParams();
        params.put("YHBH", (Object) AppConfig.userNo);
        params.put("YWLX", (Object) "10");
        params.put("DDLX", (Object) "1");
        params.put("SHBH", (Object) AppConfig.merchantNo);
        ApiClient.getTradeRule(mActivity, params, new ResponseCallback(this, "getTradeRule"));
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();


        //充值按钮
        if (id == R.id.recharge_btn) {
            String amountStr = amountEdit.getText().toString();
            if (!StringUtils.isEmpty(amountStr)) {
                // The field is rewritten with the normalized text so the user sees what was
                // submitted, while the typed text itself goes through toCents for the numeric
                // value.
                amountEdit.setText(AmountFormatter.normalize(amountStr));
                amountStr = AmountFormatter.toCents(amountStr);

                long amount = 0;
                try {
                    // Any parse failure of the toCents result shows a toast and stops before any
                    // request is sent.
                    amount = Long.parseLong(amountStr);
                } catch (Exception e) {
                    showShortToast("请输入正确的充值金额");
                    return;
                }

                // Only strictly positive values are kept and sent; zero falls through to the
                // toast.
                if (amount > 0) {
                    // Stored on the field because the reply callback, not this method, builds the
                    // bundle that carries it.
                    this.amount = amount;
                    queryTradeRule();
                } else {
                    showShortToast("充值金额不能小于0.00元");
                }

            } else {
                showShortToast(getString(R.string.recharge_hint));
            }

        }
    }

    @Override
    protected void onDestroy() {
        ActivityRegistry.remove(RechargeActivity.class.getSimpleName());
        super.onDestroy();
    }

    @Override
    public void onStartReq() {
        // The loading dialog is shown here and hidden in onFinishReq, bracketing each request.
        showLoadingDialog();
    }

    @Override
    public void onFinishReq() {
        dismissLoadingDialog();
    }

    @Override
    public void onActionCompleted(RequestParams response, String methodName) {

        if ("getTradeRule".equals(methodName)) {

            Class<? extends Activity> clazz = null;
            Bundle bundle = new Bundle();
            RequestParams zhxx = response.getObject("ZHXX");
            // A missing ZHXX and an empty card list both lead to the add-card screen, with
            // toBackActivity naming this screen.
            if (!StringUtils.isEmpty(zhxx)) {

                ResponseArray cardList = zhxx.getArray("BANKCARD");
                if (cardList == null || cardList.size() <= 0) {

                    clazz = AddCardActivity.class;
                    bundle.putString("toBackActivity", RechargeActivity.class.getSimpleName());

                } else {
                    clazz = CardModeActivity.class;

                    //充值
                    bundle.putLong("amount", amount);
                    bundle.putString("type", "1");
                }
            } else {

                clazz = AddCardActivity.class;
                bundle.putString("toBackActivity", RechargeActivity.class.getSimpleName());
            }

            toActivity(clazz, bundle, false);

        }
    }

    @Override
    public void onActionFailed(RequestParams response, String methodName) {
        // Every failed call, whatever its method name, shows the reply's message field in a
        // dialog.
        MessageDialog.show(this.mActivity, response.getString("message"));
    }
}
