/*
 * Exercises the verification-code flow of the Aip phone-change screen. Each test launches the
 * screen from a plain host activity, types a phone number and presses get-code. The first test
 * feeds the code-request reply by hand, advances the main looper three seconds to see the
 * countdown, types a code to arm submit, and checks the refusal dialog and the reset after OK. The
 * second test lets the code request go to the server, so its refusal alone has to re-enable the
 * button.
 */
package com.evvinia.sdkwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.net.json.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LCBChangeReverseBankPhoneActivityAipTest {

    @Test
    public void countsDownForTheCodeAndSubmitIsRefused() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        LCBChangeReverseBankPhoneActivityAip.launch(launcher, "J1", "token");
        LCBChangeReverseBankPhoneActivityAip a = Robolectric.buildActivity(
                LCBChangeReverseBankPhoneActivityAip.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        EditText phone = a.findViewById(R.id.input_new_phone);
        TextView getSms = a.findViewById(R.id.get_sms_again);
        TextView submit = a.findViewById(R.id.change_bank_phone);

        phone.setText("13800000000");
        // The field groups the 11 digits as 3-4-4 with spaces, so the shown text differs from what
        // was set.
        assertEquals("138 0000 0000", phone.getText().toString());
        getSms.performClick();
        // The button is disabled as soon as it is clicked, before any reply arrives.
        assertFalse(getSms.isEnabled());
        // Replying to the sms action directly starts the countdown without a real network call.
        a.onActionCompleted(new RequestParams("{\"FSLS\":\"S1\"}"), "sms");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The label shows the remaining seconds with a 秒 suffix; after three seconds of looper
        // time it reads 116.
        assertEquals("116秒", getSms.getText().toString());

        // Submit marks that it can be pressed with the selected state, not the enabled state. It
        // turns selected once the code 123456 is typed.
        assertFalse(submit.isSelected());
        ((EditText) a.findViewById(R.id.input_sms_content)).setText("123456");
        assertTrue(submit.isSelected());
        submit.performClick();
        // Idling lets the submit request fail and post its alert dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("钱包服务暂不可用，请稍后再试", shadowOf(dialog).getMessage().toString());
        // OK on the failure clears the code and resets the countdown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK empties the code field and puts the get-code label back to its retry text in
        // the enabled state.
        assertEquals("", ((EditText) a.findViewById(R.id.input_sms_content)).getText().toString());
        assertEquals("重新获取验证码", getSms.getText().toString());
        assertTrue(getSms.isEnabled());
    }

    @Test
    public void refusedCodeRequestEnablesGetCodeAgain() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        LCBChangeReverseBankPhoneActivityAip.launch(launcher, "J1", "token");
        LCBChangeReverseBankPhoneActivityAip a = Robolectric.buildActivity(
                LCBChangeReverseBankPhoneActivityAip.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        TextView getSms = a.findViewById(R.id.get_sms_again);

        ((EditText) a.findViewById(R.id.input_new_phone)).setText("13800000000");
        getSms.performClick();
        // No reply is fed by hand here. Idling lets the code request be refused, and that refusal
        // alone must enable the button again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(getSms.isEnabled());
    }
}
