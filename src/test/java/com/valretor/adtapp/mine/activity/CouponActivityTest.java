/*
 * Checks CouponActivity: its usage records, and redeeming a coupon by serial number and password.
 * Empty inputs and then a wrong password each show a toast and start nothing. The right pair opens
 * PaymentActivity, carrying the coupon's product, supplier, serial and code as extras.
 */
package com.valretor.adtapp.mine.activity;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.data;
import static com.valretor.adtapp.JobTestSupport.dev;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.activity.PaymentActivity;
import com.valretor.adtapp.widget.RightEditItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coupons: the usage records, and a coupon redeemed by serial number and password into payment. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Test
    public void recordsShowAndARedeemedCouponOpensPayment() {
        JobTestSupport.resetServer();
        String token = JobTestSupport.login().getToken();
        // The first record's useTime is read from the server, so the displayed time is compared
        // with the same value rather than a written-out time.
        String useTime = data(dev("GET", "/api/coupon/records?token=" + token, null)).getAsJsonArray()
                .get(0).getAsJsonObject().get("useTime").getAsString();
        CouponActivity coupon = JobTestSupport.open(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        // findViewById returns null until the record row has been inflated, so the test waits for
        // it.
        await(() -> coupon.findViewById(R.id.tvSerialNumber) != null);
        assertEquals("CP0002", ((TextView) coupon.findViewById(R.id.tvSerialNumber)).getText().toString());
        assertEquals(useTime, ((TextView) coupon.findViewById(R.id.tvTime)).getText().toString());

        RightEditItemView serial = coupon.findViewById(R.id.viewAccount);
        RightEditItemView password = coupon.findViewById(R.id.viewPassword);
        coupon.findViewById(R.id.tvNext).performClick();
        assertEquals("序列号和密码不能为空...", ShadowToast.getTextOfLatestToast());
        serial.setInput("CP0001");
        password.setInput("000000");
        coupon.findViewById(R.id.tvNext).performClick();
        await(() -> "券号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts no screen.
        assertNull(shadowOf(coupon).getNextStartedActivity());

        password.setInput("123456");
        coupon.findViewById(R.id.tvNext).performClick();
        // Peeking waits for the screen without taking it, leaving it for follow.
        await(() -> shadowOf(coupon).peekNextStartedActivity() != null);
        Activity payment = JobTestSupport.follow(coupon);
        assertTrue(payment instanceof PaymentActivity);
        Intent intent = payment.getIntent();
        assertTrue(intent.getBooleanExtra("param_is_use_coupon", false));
        assertEquals("P1", intent.getStringExtra("param_product_id"));
        assertEquals("S1", intent.getStringExtra("param_supplier_id"));
        assertEquals("北京示例教育", intent.getStringExtra("param_supplier_name"));
        assertEquals("CP0001", intent.getStringExtra("param_serial_number"));
        // The coupon code was never typed, so it must come from the server's reply to the
        // redemption.
        assertEquals("C8G2K", intent.getStringExtra("param_coupon_code"));
        assertFalse(payment.isFinishing());
    }
}
