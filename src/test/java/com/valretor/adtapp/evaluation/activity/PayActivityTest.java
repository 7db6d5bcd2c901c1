/*
 * Puts a freshly created unpaid order on PayActivity before each test and drives three paths.
 * WeChat starts nothing and leaves the order unpaid. The bank card's wallet request is refused,
 * and its failed cashier result shows a failure toast. A WeChat success result leads on to
 * PaySuccessActivity and then OrderDetailActivity. Each path ends by asking the server's query
 * endpoint for the order's state.
 */
package com.valretor.adtapp.evaluation.activity;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.createOrder;
import static com.valretor.adtapp.JobTestSupport.dev;
import static com.valretor.adtapp.JobTestSupport.follow;
import static com.valretor.adtapp.JobTestSupport.login;
import static com.valretor.adtapp.JobTestSupport.open;
import static com.valretor.adtapp.JobTestSupport.resetServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.activity.OrderDetailActivity;
import com.valretor.adtapp.wxalipay.util.WxUtil;
import com.valretor.adtapp.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying a new order: WeChat (no WeChat app here: nothing is paid), the bank card (the wallet refuses), a paid result. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private String token;
    private JsonObject order;
    private PayActivity pay;

    @Before
    public void newOrderOnThePayScreen() {
        resetServer();
        token = login().getToken();
        order = createOrder(token, "P1", "C1");
        // A bare Activity serves as the starting screen, so follow can pick up the intent that
        // showActivity starts.
        Activity host = open(Activity.class, null);
        // The trace code and the notify URL come from the createOrder reply, so the screen works
        // on the order the server knows.
        PayActivity.showActivity(host, id(), order.get("backtrackCode").getAsString(),
                order.get("serviceNotifyUrl").getAsString(), "个人优势测评", 299.0, 399.0);
        pay = (PayActivity) follow(host);
        // The price 299.0 is shown with two decimals.
        assertEquals("￥299.00", ((TextView) pay.findViewById(R.id.tvWxChatPayPrice)).getText().toString());
    }

    @Test
    public void weChatIsAskedAndTheOrderStaysUnpaidOnScreen() {
        payByWeChat();
        assertTrue(pay.findViewById(R.id.llWxChatPayContainer).isSelected());
        assertFalse(pay.isFinishing());
        // The pay screen queues no further screen, so a WeChat request alone never leads to the
        // success page.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("订单未支付", query().get("msg").getAsString());
    }

    @Test
    public void bankCardGoesToTheWalletWhichRefuses() {
        // Picking Alipay and then the bank card shows the choices are exclusive: the second clears
        // the first.
        pay.findViewById(R.id.llZhifubaoPayContainer).performClick();
        assertTrue(pay.findViewById(R.id.llZhifubaoPayContainer).isSelected());
        pay.findViewById(R.id.llBankCardPayContainer).performClick();
        assertTrue(pay.findViewById(R.id.llBankCardPayContainer).isSelected());
        assertFalse(pay.findViewById(R.id.llZhifubaoPayContainer).isSelected());
        // The wallet facade asks its server, whose stand-in refuses; the facade hands on its reply.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("钱包服务暂不可用，请稍后再试"));
        // The loading overlay must clear after the refusal, leaving the screen usable.
        await(() -> !loading().isShown());
        assertFalse(pay.isFinishing());

        // The cashier's answer reaches the wallet: here an unpaid one.
        pay.onActivityResult(TlWalletSdk.PAY_CODE_RESULT, Activity.RESULT_OK, new Intent().putExtra("code", "9999"));
        // With code 9999 the cashier result is treated as failed, and the query below confirms the
        // server still holds the order unpaid.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("订单未支付", query().get("msg").getAsString());
    }

    @Test
    public void paidWeChatResultOpensSuccessThenTheOrder() throws Exception {
        payByWeChat();
        // WeChat hands pay results to the app's exported wxapi.WXPayEntryActivity, which passes them to WxUtil.
        assertTrue(pay.getPackageManager().getActivityInfo(new ComponentName(pay, WXPayEntryActivity.class), 0).exported);
        // The paid result, set by the test alone: at the server's pay side and from WeChat.
        dev("POST", "/dev/orders/" + id() + "/status", "{\"status\":3}");
        PayResp paid = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        // Calling WxUtil directly skips starting WXPayEntryActivity, and the pay screen then
        // finishes on its own.
        WxUtil.getInstance().agentResult(paid);
        await(pay::isFinishing);

        Activity success = follow(pay);
        assertTrue(success instanceof PaySuccessActivity);
        // The success page shows the order's backtrackCode, the same value the order was created
        // with.
        assertEquals(order.get("backtrackCode").getAsString(), ((TextView) success.findViewById(R.id.tvTraceabilityCode)).getText().toString());
        success.findViewById(R.id.tvGotoOrder).performClick();
        Activity detail = follow(success);
        assertTrue(detail instanceof OrderDetailActivity);
        // After the status change, the query reports code 200 instead of the unpaid message.
        assertEquals(200, query().get("code").getAsInt());
    }

    private void payByWeChat() {
        pay.findViewById(R.id.llWxChatPayContainer).performClick();
        // This is checked right after the click: the overlay shows while the request is out, and
        // payByWeChat waits for it to go.
        assertTrue(loading().isShown());
        await(() -> !loading().isShown());
    }

    /** The loading state EmptyLayout lays over the pay rows. */
    private View loading() {
        // This relies on layout order, since the overlay is the second child of llContainer's
        // parent. Reordering that layout breaks every test here.
        return ((ViewGroup) pay.findViewById(R.id.llContainer).getParent()).getChildAt(1);
    }

    private String id() {
        return order.get("orderId").getAsString();
    }

    private JsonObject query() {
        // Returns the whole reply, so callers can read either msg or code.
        return JsonParser.parseString(dev("GET", "/api/tenpay/query?token=" + token + "&orderId=" + id(), null)).getAsJsonObject();
    }
}
