/*
 * Tests the TlWalletSdk facade under Robolectric. Before each test, setUp turns openToken off,
 * initializes the SDK with the application and clears AppConfig. A Recorder delegate turns every
 * callback into a line of text, so a whole callback sequence is compared as one string. When it is
 * given an activity, it answers onLogin by calling verifyWallet, which lets one test follow login
 * into the refused verification. The other tests cover the setters, the order checks on the
 * combination-pay entry, an unpaid cashier result, a merchant QR check and logout.
 */
package com.evvinia.sdkwallet.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evvinia.sdkwallet.activity.newpay.logic.CombinationPayActivity;
import com.evvinia.sdkwallet.config.AppConstants;
import com.evvinia.sdkwallet.pay.StateActivity;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.upload.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TlWalletSdkTest {

    /** Records every callback as text; onLogin answers with verifyWallet as the app does. */
    static class Recorder implements WalletVerifyDelegate {
        /**
         * Holds the calls in arrival order; List.toString gives the bracketed form the assertions
         * compare.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Stays null in tests that should stop at onLogin, so no verification starts.
         */
        Activity activity;

        @Override
        public void onLogin() {
            calls.add("login");
            if (activity != null) {
                TlWalletSdk.verifyWallet(activity, "13800000000", "u1", "payToken");
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            calls.add("error " + errorCode + " " + errorMsg);
        }

        @Override
        public void onSuccess(int kind, String data) {
            calls.add("success " + kind);
        }

        @Override
        public void onStartLoading() {
            calls.add("start");
        }

        @Override
        public void onDismissLoading() {
            calls.add("dismiss");
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // openToken is a static flag, so it is reset before each test rather than carried over.
        AppConstants.openToken = false;
        TlWalletSdk.getInstance().initialize(app);
        // AppConfig holds static login and config data; clearing it keeps the tests independent.
        AppConfig.clear();
    }

    @Test
    public void initializeAndSetters() {
        TlWalletSdk.setDebugMode(false);
        TlWalletSdk.setEnvironmentTest(false);
        PayTypeParams params = new PayTypeParams();
        params.setPayTypeBank(true);
        TlWalletSdk.setPayTypeParams(params);

        assertSame(params, AppConstants.payTypeParams);
        assertEquals("", AppConstants.appId);
        assertEquals("wallet.transfer.example", ServerConfig.getUploadHost());
        // The title bar registered at start is 50 dp high on every wallet screen.
        StateActivity state = Robolectric.buildActivity(StateActivity.class).setup().get();
        // 50 dp is converted to pixels with rounding: density 1.0 gives 50 and density 2.0 gives
        // 100.
        int px = (int) (50 * app.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(px, state.getTitlebarView().getLayoutParams().height);
    }

    @Test
    public void verifyWalletRefusalReachesDelegate() {
        Recorder delegate = new Recorder();
        delegate.activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderParams order = new OrderParams();
        order.setAmount("100");
        order.setOrderId("O1");

        // Getting the order parameters first asks the delegate to log in. The Recorder's
        // verifyWallet call then starts a second loading, which the refused request ends.
        TlWalletSdk.getOrderReqParams(order, delegate);
        shadowOf(Looper.getMainLooper()).idle();

        // Expected order: start loading, login, start again for verifyWallet, dismiss, then error
        // code 2 with the service-unavailable message.
        assertEquals("[start, login, start, dismiss, error 2 钱包服务暂不可用，请稍后再试]", delegate.calls.toString());
    }

    @Test
    public void combinationPayChecksAmountAndSign() {
        Recorder delegate = new Recorder();
        OrderParams order = new OrderParams();
        // The same order object is checked three times as fields are added: with no amount, then
        // with no sign, then complete.
        TlWalletSdk.toCombinationPayActivity(order, delegate);
        order.setAmount("100");
        TlWalletSdk.toCombinationPayActivity(order, delegate);
        order.setSign("S");
        TlWalletSdk.toCombinationPayActivity(order, delegate);

        // Each missing field fails with code 1. The complete order reaches onLogin, and since this
        // Recorder has no activity, nothing follows.
        assertEquals("[error 1 付款金额不可为空, error 1 sign不可为空, login]", delegate.calls.toString());
    }

    @Test
    public void cashierUnpaidResultIsPayFailure() {
        Intent request = new Intent(app, CombinationPayActivity.class).putExtra("payAmount", 1234L);
        CombinationPayActivity cashier = Robolectric.buildActivity(CombinationPayActivity.class, request).create().get();
        // Given only an amount, the cashier finishes during create and leaves a result code and
        // intent to pass on.
        assertTrue(cashier.isFinishing());
        Intent result = shadowOf(cashier).getResultIntent();
        Recorder delegate = new Recorder();

        // PAY_CODE_RESULT as the request code sends the result to the pay handling, and the unpaid
        // result becomes error 1.
        TlWalletSdk.handleCombinationPayResult(TlWalletSdk.PAY_CODE_RESULT, shadowOf(cashier).getResultCode(), result, delegate);

        assertEquals("[error 1 支付失败]", delegate.calls.toString());
        // No result screen is started after the failure.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void httpsMerchantCodeIsRecognized() {
        // An https merchant link is accepted as a QR code.
        assertTrue(TlWalletSdk.QrCodeVerification("https://merchant-a.example/pay?mid=1"));
    }

    @Test
    public void logoutForgetsTheCardBindingUserNumber() {
        // Login info is saved through the product AppConfig, but the check reads userNo from the
        // config AppConfig, so the test shows that logout clears the latter.
        AppConfig.saveLoginInfo(false, new com.evvinia.sdkwallet.net.request.RequestParams("{\"YHBH\":\"U1\"}"));
        TlWalletSdk.logoutUser(new Recorder());
        assertNull(com.evvinia.sdkwallet.config.AppConfig.userNo);
    }
}
