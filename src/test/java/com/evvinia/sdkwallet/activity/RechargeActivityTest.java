/*
 * Checks the order of steps on the older recharge screen. Blank and zero amounts are rejected by
 * toast, a valid amount starts a trade-rule request, and the trade-rule reply decides the next
 * screen. A reply with a type 01 card opens CardModeActivity with the amount in cents; a reply
 * without a card list opens AddCardActivity.
 */
package com.evvinia.sdkwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.net.model.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void rechargeChecksAmountThenPicksCardMode() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = (EditText) activity.findViewById(R.id.recharge_ed_account);

        activity.findViewById(R.id.recharge_btn).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        activity.findViewById(R.id.recharge_btn).performClick();
        // Zero gets its own minimum-amount message, separate from the empty-field one.
        assertEquals("充值金额不能小于0.00元", ShadowToast.getTextOfLatestToast());

        amount.setText("12.5");
        activity.findViewById(R.id.recharge_btn).performClick();
        // The real request is refused and shows the service-unavailable dialog. The replies below
        // are fed by hand to cover both branches.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("钱包服务暂不可用，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.onActionCompleted(new RequestParams("{\"ZHXX\":{\"BANKCARD\":[{\"KLX\":\"01\"}]}}"), "getTradeRule");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardModeActivity.class.getName(), next.getComponent().getClassName());
        // 12.5 yuan is passed as 1250 cents under the amount extra.
        assertEquals(1250L, next.getLongExtra("amount", 0));
        // Same action with an empty ZHXX object: with no card entry the screen asks for a card to
        // be added instead.
        activity.onActionCompleted(new RequestParams("{\"ZHXX\":{}}"), "getTradeRule");
        assertEquals(AddCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
