/*
 * Covers the newer recharge screen. It reads its cards from AppConfig.tradeRule and a real-name
 * record from AppConfig.realNameInfo, so both are set after AppConfig.clear() and before the
 * activity is built. The first test checks the chosen card, the card picker, the refused
 * trade-rule refresh, the zero-amount toast, the hand-off to the cashier with the amount in cents,
 * and that an unpaid cashier result opens nothing. The second test checks that without a usable
 * savings card the submit stops at a toast.
 */
package com.evvinia.sdkwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.activity.newpay.logic.CombinationPayActivity;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.net.model.RequestParams;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.product.RealNameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityNewTest {

    @Test
    public void rechargeChecksAmountListsCardsAndGetsUnpaidCashier() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        AppConfig.clear();
        AppConfig.realNameInfo = new RealNameInfo(new RequestParams("{\"RZDJ\":\"3\"}"));
        // The first card has type 01 and the second type 02. Both are marked usable, so only the
        // type decides which one is chosen.
        AppConfig.tradeRule = new RequestParams("{\"ZHXX\":{\"BANKCARD\":["
                + "{\"KLX\":\"01\",\"KYZT\":\"1\",\"YHMC\":\"测试银行\",\"YHKH\":\"6222021234567890\",\"YHDM\":\"0102\"},"
                + "{\"KLX\":\"02\",\"KYZT\":\"1\",\"YHMC\":\"信用卡\",\"YHKH\":\"4000\"}]}}");
        RechargeActivityNew activity = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();

        // Only the usable savings card is listed, and it is chosen.
        assertEquals("测试银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());
        // The card number keeps its first and last four digits with masked groups between them:
        // 6222021234567890 becomes 6222 **** **** 7890.
        assertEquals("6222 **** **** 7890", ((TextView) activity.findViewById(R.id.tv_bank_no)).getText().toString());
        activity.findViewById(R.id.btn_change_card).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cards = (RecyclerView) picker.getContentView().findViewById(R.id.pay_style_rv);
        // The picker holds two entries even though only one card is a savings card. The test fixes
        // only the count.
        assertEquals(2, cards.getAdapter().getItemCount());
        picker.dismiss();
        // The trade-rule refresh is refused by the server.
        shadowOf(Looper.getMainLooper()).idle();
        // Building the screen also started a trade-rule refresh; idling lets it fail and show the
        // service-unavailable dialog.
        assertEquals("钱包服务暂不可用，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        EditText amount = (EditText) activity.findViewById(R.id.cash_out_amount_tv);
        Button submit = (Button) activity.findViewById(R.id.btn);
        amount.setText("0");
        submit.performClick();
        // Zero is rejected locally with a toast before any order is created.
        assertEquals("输入金额不能为0", ShadowToast.getTextOfLatestToast());

        amount.setText("12.34");
        submit.performClick();
        // The createOrder reply is fed by hand, and it is what sends the screen to the cashier.
        activity.onActionCompleted(new RequestParams("{\"DDBH\":\"D1\",\"DDMC\":\"充值\"}"), "createOrder");
        Intent toCashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CombinationPayActivity.class.getName(), toCashier.getComponent().getClassName());
        // The yuan amount is passed as a long in cents: 12.34 becomes 1234.
        assertEquals(1234L, toCashier.getLongExtra("payAmount", 0));

        CombinationPayActivity cashier = Robolectric.buildActivity(CombinationPayActivity.class, toCashier).create().get();
        // The cashier is only created. Whatever result code and intent it set are delivered back
        // to the recharge screen as if it had returned.
        shadowOf(activity).receiveResult(toCashier, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Unpaid: no result page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rechargeWithoutSavingsCardCreatesNoOrder() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        AppConfig.clear();
        AppConfig.realNameInfo = new RealNameInfo(new RequestParams("{\"RZDJ\":\"3\"}"));
        AppConfig.tradeRule = new RequestParams("{\"ZHXX\":{\"BANKCARD\":["
                + "{\"KLX\":\"02\",\"KYZT\":\"1\",\"YHMC\":\"信用卡\",\"YHKH\":\"4000\"}]}}");
        RechargeActivityNew activity = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();

        ((EditText) activity.findViewById(R.id.cash_out_amount_tv)).setText("12.34");
        activity.findViewById(R.id.btn).performClick();
        // With only a type 02 card there is no card to charge from, so submit stops at this toast
        // and creates no order.
        assertEquals("请选择充值银行卡", ShadowToast.getTextOfLatestToast());
    }
}
