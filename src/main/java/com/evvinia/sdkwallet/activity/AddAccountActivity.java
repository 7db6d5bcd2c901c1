/*
 * Lets the user pick the kind of account to add and carries the calling screen's payment and
 * recharge context on to the next page. init reads toBackActivity, payMoney, rechargeMoney and
 * rechargePhone from the intent extras and registers all four option layouts with onClick. onClick
 * builds a fresh Bundle for the tapped option: the first option forwards the saved context to
 * AddCardActivity, and the second checks a bound-card limit before opening AddShitongCardActivity
 * with card type "11". Taps on the third and fourth options do nothing.
 */
package com.evvinia.sdkwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.base.BaseActivity2;
import com.evvinia.sdkwallet.config.AppConfig;
import com.evvinia.sdkwallet.dialog.MessageDialog;
import com.evvinia.sdkwallet.util.AccountFormatter;
import com.evvinia.sdkwallet.util.StringUtils;

/**
 * 添加账户类型选择页面 Activity
 */
public class AddAccountActivity extends BaseActivity2 implements View.OnClickListener {

    private RelativeLayout bankCardLayout = null;
    private RelativeLayout shitongCardLayout = null;
    private RelativeLayout thirdAccountLayout = null;
    private RelativeLayout fourthAccountLayout = null;

    /**
     * Context from the calling screen. These stay null when no extras were passed, and onClick
     * forwards them unchanged.
     */
    private String toBackActivity = null;
    private String payMoney = null;
    private String rechargeMoney = null;
    private String rechargePhone = null;

    private boolean faceCheck = false;

    @Override
    public void init() {
        // 设置标题栏标题信息
        getTitlebarView().setTitle("添加账户或银行卡");

        // 获取传递进来的参数
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their null defaults, so the bank-card branch passes nulls
        // on for the money and phone values.
        if (bundle != null) {
            toBackActivity = bundle.getString("toBackActivity");
            payMoney = bundle.getString("payMoney");
            rechargeMoney = bundle.getString("rechargeMoney");
            rechargePhone = bundle.getString("rechargePhone");
        }

        // 获取银行卡界面
        bankCardLayout = findViewById(R.id.add_account_001);
        // 注册事件监听
        bankCardLayout.setOnClickListener(this);
        // 获取shitong卡界面
        shitongCardLayout = findViewById(R.id.add_account_002);
        // 注册事件监听
        shitongCardLayout.setOnClickListener(this);
        // 获取第三个账户选项界面
        thirdAccountLayout = findViewById(R.id.add_account_003);
        // 注册事件监听
        thirdAccountLayout.setOnClickListener(this);
        // 获取第四个账户选项界面
        fourthAccountLayout = findViewById(R.id.add_account_004);
        // 注册事件监听
        fourthAccountLayout.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        // 设置视图
        setContentView(R.layout.activity_add_account, 3);
    }

    @Override
    public void onClick(View v) {
        // 传递参数对象初始化
        Bundle bundle = new Bundle();
        int id = v.getId();
        // Bank-card option. The return target falls back to this class's simple name,
        // "AddAccountActivity", when the caller gave none, so the next page always gets a
        // non-empty toBackActivity.
        if (id == R.id.add_account_001) {
            // 点击添加银行卡按钮
            // 域账户类型
            bundle.putString("account", AppConfig.accountType);

            // 支付界面跳转过来
            bundle.putString("toBackActivity",
                    StringUtils.isEmpty(toBackActivity) ? AddAccountActivity.class
                            .getSimpleName() : toBackActivity);
            // payMoney and the recharge values are put whether or not they are null;
            // AddCardActivity decides which flow applies.
            bundle.putString("payMoney", payMoney);

            // 充值界面跳转过来
            bundle.putString("rechargeMoney", rechargeMoney);
            bundle.putString("rechargePhone", rechargePhone);

            // 绑定新卡
            bundle.putBoolean("isFaceCheck", true);
            // 跳转到新增银行卡界面
            toActivity(AddCardActivity.class, bundle, true);
        } else if (id == R.id.add_account_002) {
            // 点击添加shitong卡按钮
            if (AccountFormatter.isLimitReached(mActivity, "aipCardNumMaxim")) {
                // Returning here means no Bundle is sent and the user stays on this page.
                MessageDialog.show(mActivity, "最多支持5张通联卡同时绑定，已超出限制，请先解绑。");
                return;
            }

            // The value "11" is what makes AddShitongCardActivity switch its hints and title to
            // the 通联卡 wording.
            bundle.putString(AddShitongCardActivity.bindCardTypeKey, "11");
            // 跳转到添加通联卡界面
            toActivity(AddShitongCardActivity.class, bundle, false);
        }
        // 点击第三个、第四个账户选项时不做处理
    }
}
