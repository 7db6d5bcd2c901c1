/*
 * Tests the card-binding form's checks in order. Empty fields give one toast, a 10-digit card
 * number gives the 19-digit message, and a 3-digit password gives the 6-digit message. Typed card
 * digits are shown in groups of four. Valid input leads to a bind attempt whose refusal appears in
 * a dialog once the main looper is idled, and unticking the agreement disables the button.
 */
package com.evvinia.sdkwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.facade.TlWalletSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddShitongCardActivityTest {

    @Test
    public void checksInputThenBindIsRefused() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        // The type "11" matches what AddAccountActivity passes when it opens this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShitongCardActivity.class)
                .putExtra(AddShitongCardActivity.bindCardTypeKey, "11");
        AddShitongCardActivity activity = Robolectric.buildActivity(AddShitongCardActivity.class, intent).setup().get();
        EditText cardNo = activity.findViewById(R.id.et_add_shitong_cardNo);
        EditText pwd = activity.findViewById(R.id.et_add_shitong_card_pwd);

        activity.findViewById(R.id.btn_add_stcard).performClick();
        assertEquals("卡号和密码不能为空", ShadowToast.getTextOfLatestToast());
        // Both fields are filled, so the check that fails next is the card length.
        cardNo.setText("1234567890");
        pwd.setText("123456");
        activity.findViewById(R.id.btn_add_stcard).performClick();
        assertEquals("请输入正确的19位卡号", ShadowToast.getTextOfLatestToast());
        // Typed digits are grouped in fours, so 19 digits make the 23 characters asked for.
        cardNo.setText("1234567890123456789");
        // 19 digits plus 4 separating spaces give the 23 characters shown.
        assertEquals("1234 5678 9012 3456 789", cardNo.getText().toString());
        // The card number is now valid, so only the 3-digit password can fail.
        pwd.setText("123");
        activity.findViewById(R.id.btn_add_stcard).performClick();
        assertEquals("请输入6位卡密码", ShadowToast.getTextOfLatestToast());

        pwd.setText("123456");
        activity.findViewById(R.id.btn_add_stcard).performClick();
        // Runs the queued main-thread work so the result dialog exists before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("钱包服务暂不可用，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Unticking the agreement disables binding.
        activity.findViewById(R.id.cb_shitong_agreement).performClick();
        assertFalse(activity.findViewById(R.id.btn_add_stcard).isEnabled());
    }
}
