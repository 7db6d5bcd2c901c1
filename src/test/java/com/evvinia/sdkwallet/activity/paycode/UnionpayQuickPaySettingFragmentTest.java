/*
 * Builds the Aip quick-pay settings host with and without an accountNumber extra and checks the
 * account line it shows. With a number, the line keeps the first and last four digits around a
 * fixed masked middle, and clicking the use-experience view closes the host. Without a number, the
 * line stays empty.
 */
package com.evvinia.sdkwallet.activity.paycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnionpayQuickPaySettingFragmentTest {

    @Test
    public void showsMaskedAccountAndClosesHost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunQuickPaySettingActivityAip.class)
                .putExtra("accountNumber", "6222021234567890");
        YunQuickPaySettingActivityAip host = Robolectric.buildActivity(YunQuickPaySettingActivityAip.class, intent).setup().get();

        // 6222021234567890 shows as 6222**** ****7890, with no space after the first four digits,
        // unlike the recharge screen's format.
        assertEquals("6222**** ****7890", ((TextView) host.findViewById(R.id.tv_unionpay_yun_account)).getText().toString());
        host.findViewById(R.id.tv_use_exprerience).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void showsEmptyAccountWhenNoneIsGiven() {
        // No intent is given, so the extra is absent rather than empty.
        YunQuickPaySettingActivityAip host = Robolectric.buildActivity(YunQuickPaySettingActivityAip.class).setup().get();
        assertEquals("", ((TextView) host.findViewById(R.id.tv_unionpay_yun_account)).getText().toString());
    }
}
