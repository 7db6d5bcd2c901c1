/*
 * Recharges the wallet balance from a saved debit card: it shows the balance, lets the user pick a
 * card, creates an order and hands payment to CombinationPayActivity. init first fills the card
 * list from cached AppConfig data when present, then either calls queryAuthentication, which
 * chains into queryTradeRule, or calls queryTradeRule directly; each reply comes back through
 * onActionCompleted, keyed by the tag given to ResponseCallback. handleTradeRule turns the
 * BANKCARD array into accountList plus a trailing add-new-card entry, and selectDefaultAccount
 * shows the first entry. The submit click sets amountText and amountValue, createOrder sends
 * amountValue, and the createOrder reply and the result handlers read amountText and
 * selectedAccount, so those fields must stay set across the round trip.
 */
package com.evvinia.sdkwallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.activity.newpay.logic.CombinationPayActivity;
import com.evvinia.sdkwallet.adapter.BankCardAdapter;
import com.evvinia.sdkwallet.adapter.BankStyleResolver;
import com.evvinia.sdkwallet.common.ActivityRegistry;
import com.evvinia.sdkwallet.common.InputHelper;
import com.evvinia.sdkwallet.dialog.MessageDialog;
import com.evvinia.sdkwallet.net.model.RequestParams;
import com.evvinia.sdkwallet.net.model.ResponseArray;
import com.evvinia.sdkwallet.net.request.ApiClient;
import com.evvinia.sdkwallet.net.request.ResponseCallback;
import com.evvinia.sdkwallet.net.listener.ActionListener;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.format.AmountFormatter;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.product.RealNameInfo;
import com.evvinia.sdkwallet.util.CallbackHub;
import com.evvinia.sdkwallet.util.CardNoMasker;
import com.evvinia.sdkwallet.util.KeyboardUtils;
import com.evvinia.sdkwallet.util.PrefsUtils;
import com.evvinia.sdkwallet.util.StringUtils;
import com.evvinia.sdkwallet.ok3utils.OkHttp3Utils;
import com.evvinia.sdkwallet.pay.StateActivity;
import com.evvinia.sdkwallet.vo.AccountsInfoVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 充值 <p/>
 */
public class RechargeActivityNew extends BaseActivity2 implements View.OnClickListener, ActionListener {

    //当前账户
    private TextView rollOutAmountTv = null, rollOutNumTv = null;


    //充值金额
    private EditText amountEdit = null;

    //按钮
    private Button submitBtn = null;

    private TextView onlyPayBeforeTv;
    private TextView onlyPayAfterTv;

    private TextView availableAmountTv;
    private TextView typeDesTv;

    private TextView descTv;


    // 选择的银行卡
    private AccountsInfoVo selectedAccount;

    //加载卡样式
    private Button changeCardBtn;
    private ImageView bankIconView;
    private TextView bankNameTv;

    private TextView bankTypeTv;
    private TextView bankNoTv;
    private LinearLayout riskHintLayout;

    private LinearLayout bankCardBgLayout;

    /**
     * 实名认证信息对象
     */
    private RealNameInfo realNameInfo = null;
    /**
     * 充值金额
     */
    private Long amountValue = (long) 0;
    /**
     * 账户集合
     */
    private List<AccountsInfoVo> accountList = new ArrayList<AccountsInfoVo>();

    /**
     * Icon for the chosen account; starts as the default logo and is replaced in the card picker
     * according to account type.
     */
    private int bankIconRes = R.drawable.tl_logo;

    /**
     * Set from the DDBH field of the createOrder reply and passed on to the payment screen.
     */
    private String orderNo = null;

    /**
     * Builds a full-width bottom popup around the given view; the transparent background together
     * with setOutsideTouchable lets a tap outside close it. The window is dimmed to half alpha as
     * soon as the popup is built, before it is shown, and only the dismiss listener restores alpha
     * 1.0, so every popup made here must end in a dismiss.
     */
    private PopupWindow createPopupWindow(View view) {

        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);

        PopupWindow pouWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pouWindow.setBackgroundDrawable(back);
        pouWindow.setOutsideTouchable(true);
        pouWindow.setAnimationStyle(R.style.AnimBottom);
        pouWindow.setFocusable(true);

        //更新状态
        pouWindow.update();

        //设置透明度
        setWindowAlpha(0.5f);

        pouWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置透明度
                setWindowAlpha(1.0f);
            }
        });

        return pouWindow;
    }

    /**
     * 设置窗口的透明度
     */
    public void setWindowAlpha(float alpha) {
        // The alpha takes effect only when the changed attributes are written back with
        // setAttributes.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }


    /**
     * Hides the keyboard, fills a RecyclerView with accountList and shows it as a bottom popup; a
     * tapped row either opens the add-card screen, is refused, or becomes the new selection and
     * updates the card header.
     */
    private void showCardPicker(final int position, View v) {

        //隐藏软键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        //加载布局
        LinearLayout payStyleLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.tl_popupwindow_for_pay_code_choose_shouyinbao_style_recharge, null, false);

        //设置列表管理器
        LinearLayoutManager android_deptLinearLayoutManager = new LinearLayoutManager(mActivity);
        android_deptLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //获取视图
        RecyclerView payCodeStylelistView = (RecyclerView) payStyleLayout.findViewById(R.id.pay_style_rv);

        //设置管理器
        payCodeStylelistView.setLayoutManager(android_deptLinearLayoutManager);

        //设置适配器
        final BankCardAdapter payStyleListAdapter = new BankCardAdapter(mActivity, accountList);


        //设置适配器
        payCodeStylelistView.setAdapter(payStyleListAdapter);

        //设置弹窗
        final PopupWindow pouWindow = createPopupWindow(payStyleLayout);


        //设置单击监听
        payStyleListAdapter.setOnCardSelectedListener(new BankCardAdapter.OnCardSelectedListener() {


            @Override
            public void onCardSelected(AccountsInfoVo cardInfo, int pos) {
                // Type 103 is the add-new-card row appended by handleTradeRule; it opens
                // AddCardActivity with isFaceCheck false and closes the popup instead of becoming
                // the selection.
                if (103 == cardInfo.getaType()) {
                    //添加新卡
                    Bundle bundle = new Bundle();
                    bundle.putString("toBackActivity", RechargeActivityNew.class.getSimpleName());
                    bundle.putBoolean("isFaceCheck", false);
                    toActivity(AddCardActivity.class, bundle, false);
                    //关闭
                    pouWindow.dismiss();
                    return;
                }

                //已选中则不处理
                if (cardInfo.isSelected()) {
                    return;
                }

                //如果不可用则不处理，不能关闭界面
                if (!cardInfo.isAvailableState()) {
                    return;
                }

                //如果是手机验证则不处理，并不能关闭界面
                if (4 == cardInfo.getaType() && cardInfo.isSmsPayVerify()) {
                    return;
                }

                //如果是钱包余额并且，高级认证不通过
                if (1 == cardInfo.getaType()) {
                    //如果钱包余额不存在，给出不存在提示
                    if (!cardInfo.isExits()) {
                        MessageDialog.show(mActivity, "钱包余额 尚未开通");
                        return;
                    }

                    if (realNameInfo != null && realNameInfo.getAuthLevel() < 3) {
                        new MessageDialog(mActivity)
                                .showDialog("", "", "账户未达到实名认证要求，请完成高级认证后使用钱包余额", "取消", "去认证", new MessageDialog.DialogClickListener() {
                                    @Override
                                    public void onLeftBtnListener() {

                                    }

                                    @Override
                                    public void onRightBtnListener() {
                                        toActivity(MyAuthenticationRevisionActivity.class, true);
                                    }
                                });
                        return;
                    }
                }

                //设置全部为未选择，然后再选中点击项
                for (int i = 0; i < accountList.size(); i++) {
                    accountList.get(i).setSelected(false);
                }

                //将当前选择的设置为选择状态
                accountList.get(pos).setSelected(true);

                //赋值选择的银行卡
                selectedAccount = accountList.get(pos);

                //重新加载列表项
                payStyleListAdapter.notifyDataSetChanged();

                //关闭
                pouWindow.dismiss();

                //更新界面上的显示
                String bankName = selectedAccount.getBankName() + " " + selectedAccount.getLable();
                // The header shows bank name, label and masked account number of the new choice.
                bankNameTv.setText(selectedAccount.getBankName());
                bankTypeTv.setText(selectedAccount.getLable());
                bankNoTv.setText(CardNoMasker.mask(selectedAccount.getAccountNo()));


                //根据账户类型设置图标
                if (selectedAccount.getaType() == 4) {
                    bankIconRes = BankStyleResolver.resolve(selectedAccount.getBankCode()).iconRes;
                } else if (selectedAccount.getaType() == 1) {
                    bankIconRes = R.drawable.me_zzc_icon_walletbalance;
                } else if (selectedAccount.getaType() == 2) {
                    bankIconRes = R.drawable.me_zzc_icon_integral;
                } else if (selectedAccount.getaType() == 12) {
                    bankIconRes = R.drawable.me_icon_fljf;
                } else {
                    bankIconRes = R.drawable.tl_logo;
                }
                //更新logo
                bankIconView.setImageResource(bankIconRes);
                bankCardBgLayout.setBackgroundResource(BankStyleResolver.resolve(selectedAccount.getBankCode()).backgroundRes);
            }
        });


        //显示弹窗
        pouWindow.showAtLocation(this.getTitlebarView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * @param tradeRule 交易规则
     */
    private void handleTradeRule(RequestParams tradeRule) {
        Class<? extends Activity> clazz = null;
        Bundle bundle = new Bundle();
        RequestParams zhxx = tradeRule.getObject("ZHXX");
        if (!StringUtils.isEmpty(zhxx)) {

            ResponseArray cardList = zhxx.getArray("BANKCARD");
            if (cardList == null || cardList.size() <= 0) {

                clazz = AddCardActivity.class;
                bundle.putString("toBackActivity", RechargeActivityNew.class.getSimpleName());

                toActivity(clazz, bundle, true);
            } else {

                //更新账户列表
                accountList.clear();

                //处理储蓄卡数据
                for (int i = 0; i < cardList.size(); i++) {

                    RequestParams bankcard = cardList.getObject(i);
                    //筛选出储蓄卡，剔除用户不可用的卡
                    if ("01".equals(bankcard.getString("KLX")) && "1".equals(bankcard.getString("KYZT"))) {
                        selectedAccount = new AccountsInfoVo(0, "储蓄卡");
                        selectedAccount.setBankcard(bankcard);
                        selectedAccount.setSmsPayVerify(false);
                        accountList.add(selectedAccount);
                    }
                }

                //倒序排列
                Collections.reverse(accountList);

                //设置使用新卡充值
                AccountsInfoVo cardInfo = new AccountsInfoVo(103, "使用新卡充值");

                // Type 103 is the value the picker and the submit check test for to recognise this
                // row.
                cardInfo.setaType(103);
                cardInfo.setAvailableState(true);
                accountList.add(cardInfo);

                //选择默认银行卡
                selectDefaultAccount();
            }
        } else {

            //添加新卡
            clazz = AddCardActivity.class;
            bundle.putString("toBackActivity", RechargeActivityNew.class.getSimpleName());
            toActivity(clazz, bundle, true);
        }
    }


    @Override
    public void setLayout() {
        // Reuses the cash-out layout; init relabels its title, hint, button and description for
        // recharge and hides the risk-hint row.
        setContentView(R.layout.activity_cash_out, 3);
    }

    @Override
    public void init() {
        ActivityRegistry.add(RechargeActivityNew.class.getSimpleName(), this);
        getTitlebarView().setTitle("钱包余额充值");
        // Needed by showCardPicker to hide the keyboard.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //当前账号
        rollOutAmountTv = (TextView) findViewById(R.id.cash_out_rool_out_amount_tv);
        onlyPayBeforeTv = (TextView) findViewById(R.id.tv_only_pay_before);
        onlyPayAfterTv = (TextView) findViewById(R.id.tv_only_pay_after);

        riskHintLayout = (LinearLayout) findViewById(R.id.ll_risk_hint);
        descTv = (TextView) findViewById(R.id.tv_des);
        descTv.setText("充值方式");
        riskHintLayout.setVisibility(View.GONE);
        rollOutNumTv = (TextView) findViewById(R.id.cash_out_rool_out_num_tv);

        //充值金额
        amountEdit = (EditText) findViewById(R.id.cash_out_amount_tv);
        amountEdit.setHint("输入充值金额");
        amountEdit.setFilters(new InputFilter[]{AmountFormatter.decimalFilter(2)});

        //按钮
        submitBtn = (Button) findViewById(R.id.btn);
        submitBtn.setOnClickListener(this);
        submitBtn.setText("充值");
        TlWalletSdk.getInstance().setCommonBtnBg(submitBtn, mContext);

        typeDesTv = (TextView) findViewById(R.id.tv_type_des);
        typeDesTv.setText("充值金额");


        //加载卡
        changeCardBtn = (Button) findViewById(R.id.btn_change_card);
        changeCardBtn.setVisibility(View.VISIBLE);
        changeCardBtn.setOnClickListener(this);

        bankIconView = (ImageView) findViewById(R.id.iv_bank_icon);
        bankNameTv = (TextView) findViewById(R.id.tv_bank_name);

        bankTypeTv = (TextView) findViewById(R.id.tv_bank_type);
        bankNoTv = (TextView) findViewById(R.id.tv_bank_no);

        bankCardBgLayout = (LinearLayout) findViewById(R.id.lly_bank_card_bg);

        availableAmountTv = (TextView) findViewById(R.id.tv_vailable_amount);

        //设置钱包余额
        availableAmountTv.setText(AmountFormatter.formatAmount(PrefsUtils.getValue("WALLET_AMOUNT", 0L) + ""));

        InputHelper.setup(mActivity, amountEdit);
        // Submit starts disabled; onTextChanged enables it on each edit that leaves text and
        // disables it again when the field is emptied.
        submitBtn.setEnabled(false);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                boolean isEnable = !StringUtils.isEmpty(s);

                submitBtn.setEnabled(isEnable);

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Cached data shows at once, a cached trade rule taking precedence over cached accounts. A
        // fresh request follows in every case: authentication first when no real-name info is
        // cached, because the picker's wallet check reads its auth level, otherwise the trade rule
        // directly.
        realNameInfo = AppConfig.realNameInfo;
        if (AppConfig.tradeRule != null) {
            handleTradeRule(AppConfig.tradeRule);
        } else if (AppConfig.accounts != null) {
            accountList = AppConfig.accounts;
            selectDefaultAccount();
        }
        if (realNameInfo == null) {
            queryAuthentication();
        } else {
            queryTradeRule();
        }
    }

    //查询授权认证结果
    private void queryAuthentication() {
        // The reply is tagged "authenticationQuery"; onActionCompleted stores it and then calls
        // queryTradeRule.
        RequestParams params = new RequestParams();
        params.put("YHBH", (Object) AppConfig.userNo);
        ApiClient.queryAuthentication(mActivity, params, new ResponseCallback(this, "authenticationQuery"));
    }

    /**
     * Same keys and values as createOrder, without DDJE; the reply is tagged "getTradeRule".
     */
    private void queryTradeRule() {

        RequestParams params = new RequestParams();
        params.put("YHBH", (Object) AppConfig.userNo);
        params.put("YWLX", (Object) "10");
        params.put("DDLX", (Object) "1");
        params.put("SHBH", (Object) AppConfig.merchantNo);
        ApiClient.getTradeRule(mActivity, params, new ResponseCallback(this, "getTradeRule"));
    }

    /**
     * 创建充值订单
     */
    private void createOrder() {
        RequestParams params = new RequestParams();
        params.put("YHBH", (Object) AppConfig.userNo);
        params.put("YWLX", (Object) "10");
        params.put("DDLX", (Object) "1");
        // DDJE carries amountValue, the long parsed in onClick from the toCents string.
        params.put("DDJE", amountValue);
        params.put("SHBH", (Object) AppConfig.merchantNo);
        ApiClient.createOrder(mActivity, params, new ResponseCallback(this, "createOrder"));
    }


    /**
     * 选择默认银行卡
     */
    void selectDefaultAccount() {

        if (accountList.size() > 0) {

            selectedAccount = accountList.get(0);
            //重置所有状态
            BankStyleResolver.reset();
            //选中第一个
            selectedAccount.setSelected(true);
            bankIconView.setImageResource(BankStyleResolver.resolve(selectedAccount.getBankCode()).iconRes);
            bankCardBgLayout.setBackgroundResource(BankStyleResolver.resolve(selectedAccount.getBankCode()).backgroundRes);
            bankNameTv.setText(selectedAccount.getBankName());
            bankTypeTv.setText(selectedAccount.getLable());
            bankNoTv.setText(CardNoMasker.mask(selectedAccount.getAccountNo()));
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();


        //充值按钮
        if (id == R.id.btn) {
            // amountText is a field because the createOrder reply and both success handlers reuse
            // it; after toCents it holds the converted string rather than the typed text.
            amountText = amountEdit.getText().toString();
            if (!StringUtils.isEmpty(amountText)) {
                amountEdit.setText(amountText);
                amountText = AmountFormatter.toCents(amountText);

                try {
                    amountValue = Long.parseLong(amountText);
                } catch (Exception e) {
                    showShortToast("请输入正确的充值金额");
                    return;
                }
                // Zero gets its own message; text that cannot be parsed has already returned
                // above.
                if (amountValue == 0) {
                    showShortToast("输入金额不能为0");
                    return;
                }

                if (amountValue >= 0) {

                    // selectedAccount is null when no list was loaded, and the new-card row cannot
                    // pay, so both are refused.
                    if (selectedAccount == null || 103 == selectedAccount.getaType()) {
                        showShortToast("请选择充值银行卡");
                        return;
                    }
                    // The keyboard is hidden before the order request is sent.
                    KeyboardUtils.hideKeyboard(amountEdit, mActivity);
                    createOrder();
                } else {
                    showShortToast("充值金额不能小于0元");
                }

            } else {
                showShortToast(getString(R.string.recharge_hint));
            }

        } else if (id == R.id.btn_change_card) {
            // Finds the current selection by reference to pass its index; with nothing selected
            // the index stays 0, and an empty list opens no picker.
            if (accountList.size() > 0) {

                int index = 0;
                if (selectedAccount != null) {
                    for (int i = 0; i < accountList.size(); i++) {
                        if (selectedAccount == accountList.get(i)) {
                            index = i;
                            break;
                        }
                    }
                }

                showCardPicker(index, v);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttp calls tagged with this activity before the registry entry is removed.
        OkHttp3Utils.getInstance().cancelTag(this);
        ActivityRegistry.remove(RechargeActivityNew.class.getSimpleName());
        super.onDestroy();
    }

    /**
     * Left empty, so no loading dialog brackets requests here, unlike RechargeActivity.
     */
    @Override
    public void onStartReq() {
    }

    @Override
    public void onFinishReq() {
    }

    @Override
    public void onActionCompleted(RequestParams response, String methodName) {


        // Real-name info is cached in AppConfig so a later init can skip this query, then the
        // trade-rule query is chained.
        if ("authenticationQuery".equals(methodName)) {
            realNameInfo = new RealNameInfo(response);
            AppConfig.realNameInfo = realNameInfo;
            queryTradeRule();
        } else if ("getTradeRule".equals(methodName)) {
            // Caching the reply lets the next init show the card list before the fresh reply
            // arrives.
            AppConfig.tradeRule = response;
            handleTradeRule(response);
        } else if ("createOrder".equals(methodName)) {
            BillCountActivityAip.needRefresh = true;
            // DDBH and DDMC from the reply become the order number and name handed to the payment
            // screen.
            orderNo = response.getString("DDBH");

            RequestParams payInfo = new RequestParams();
            // payInfo carries the chosen account's number and contract number plus amountText, and
            // is passed on as a string.
            payInfo.put("YHKH", (Object) selectedAccount.getAccountNo());
            payInfo.put("TLXY", (Object) selectedAccount.getContractNo());
            payInfo.put("YHJE", (Object) amountText);

            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            bundle.putString("orderName", response.getString("DDMC"));
            // Re-parses the same string amountValue came from, so this equals amountValue at this
            // point.
            bundle.putLong("payAmount", Long.valueOf(amountText));
            bundle.putString("payInfo", payInfo.toString());
            bundle.putInt("reqType", 1);
            bundle.putBoolean("reqCode", true);
            bundle.putSerializable("bankCardSelected", selectedAccount);
            //充值后不启动结果页
            bundle.putBoolean("needResultPage", false);
            Intent intent = new Intent(mActivity, CombinationPayActivity.class);
            intent.putExtras(bundle);
            // Request code 1000 ties the payment screen's result to onActivityResult.
            mActivity.startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onActionFailed(RequestParams response, String methodName) {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            MessageDialog.show(mActivity, response.getString("message"));
        }
    }

    /**
     * Shared between onClick, the createOrder reply and the success handlers; null until the first
     * submit.
     */
    String amountText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data whose code extra is "0000" counts as success: balanceChanged is
        // set and StateActivity opens with amountText, state "1", type "1" and the card's number
        // and bank name. Any other result does nothing here.
        if (1000 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // 提交成功，处理
                if ("0000".equals(data.getStringExtra("code"))) {
                    //充值成功
                    AppConfig.balanceChanged = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", amountText + "");
                    bundle.putString("state", "1");
                    bundle.putString("type", "1");
                    bundle.putString("cardNo", selectedAccount.getAccountNo());
                    bundle.putString("cardName", selectedAccount.getBankName());
                    toActivity(StateActivity.class, bundle, true);
                }
            }
        }
    }

    /**
     * 接收方法
     */
    CallbackHub.ResultListener resultListener = new CallbackHub.ResultListener() {
        @Override
        public void onSuccess(String code, String message) {
            AppConfig.balanceChanged = true;
            Bundle bundle = new Bundle();
            bundle.putString("amount", amountText + "");
            bundle.putString("state", "1");
            bundle.putString("type", "1");
            bundle.putString("cardNo", selectedAccount.getAccountNo());
            bundle.putString("cardName", selectedAccount.getBankName());
            toActivity(StateActivity.class, bundle, true);
        }

        @Override
        public void onFailure(String code, String message) {
            showShortToast(message);
        }
    };

}
