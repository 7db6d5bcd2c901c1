/*
 * Tests the account-type screen. After the SDK is initialized with the application, the preference
 * "aipCardNumMaxim" controls the card entry. When it is true, the tap shows the limit dialog and
 * starts nothing. When it is false, the tap opens AddShitongCardActivity with card type "11". The
 * bank entry opens AddCardActivity with a back marker naming this screen.
 */
package com.evvinia.sdkwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {

    @Test
    public void choosesCardTypeAndKeepsTheCardLimit() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class).setup().get();

        PrefsUtils.put("aipCardNumMaxim", true);
        activity.findViewById(R.id.add_account_002).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // the next tap started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("最多支持5张通联卡同时绑定，已超出限制，请先解绑。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The same button is tapped again after the flag changes, so the flag is read at click
        // time, not when the activity is created.
        PrefsUtils.put("aipCardNumMaxim", false);
        activity.findViewById(R.id.add_account_002).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddShitongCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("11", card.getStringExtra(AddShitongCardActivity.bindCardTypeKey));

        activity.findViewById(R.id.add_account_001).performClick();
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("AddAccountActivity", bank.getStringExtra("toBackActivity"));
    }
}
