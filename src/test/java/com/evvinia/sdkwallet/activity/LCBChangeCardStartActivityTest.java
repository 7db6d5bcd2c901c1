/*
 * Drives both change-card result screens under Robolectric. Each screen is started through its
 * static launch helper from a plain host activity, the recorded intent is rebuilt into the screen,
 * and status replies are fed straight into its ActionListener callback to check which of the four
 * panels shows. The shared helper walks statuses 1 to 5, checks the failure-reason, bank-name and
 * card-type text, then idles the main looper so the screen's refused status query finishes it. The
 * second test launches with an asset that is not valid JSON and checks the success panel still
 * appears.
 */
package com.evvinia.sdkwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.net.json.RequestParams;
import com.evvinia.sdkwallet.net.listener.ActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LCBChangeCardStartActivityTest {
    /**
     * Panel ids in display order; a panel's index plus one is the digit visiblePanels reports when
     * that panel is shown.
     */
    private static final int[] PANELS = {R.id.ll_change_card_layout_01, R.id.ll_change_card_layout_02,
            R.id.ll_change_card_layout_03, R.id.ll_change_card_layout_04};
    private static final String ASSET = "{\"YHID\":\"B1\",\"YHMC\":\"测试银行\",\"YHLX\":\"01\",\"YHKH\":\"6222\"}";

    /**
     * Builds a string of 1-based numbers for every VISIBLE panel: "3" when only the third shows,
     * "13" when the first and third both show. Callers compare it with contains or equals.
     */
    private String visiblePanels(Activity a) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < PANELS.length; i++) {
            if (a.findViewById(PANELS[i]).getVisibility() == View.VISIBLE) {
                shown.append(i + 1);
            }
        }
        return shown.toString();
    }

    private void showsEachState(Class<? extends Activity> screen) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Each screen class has its own launch helper, so the class picks which one builds the
        // intent; both get the same arguments.
        if (screen == LCBChangeCardStartActivity.class) {
            LCBChangeCardStartActivity.launch(launcher, "J1", "R1", ASSET);
        } else {
            LCBChangeCardStartActivityAip.launch(launcher, "J1", "R1", ASSET);
        }
        // launch only starts an activity on the host, so the recorded intent is taken here and the
        // screen under test is built with exactly the extras launch put in.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        ActionListener listener = (ActionListener) a;

        // Expected panel digit per status: statuses 1 and 4 both show panel 1, 2 shows panel 2, 3
        // shows panel 3, and 5 shows panel 4. The check uses contains, so it only asks that this
        // panel be among those shown.
        String[] expected = {"1", "2", "3", "1", "4"};
        for (int state = 1; state <= 5; state++) {
            listener.onActionCompleted(new RequestParams("{\"SQZT\":\"" + state + "\",\"ZTMS\":\"资料不全\"}"), "doLCBChangeCardResult");
            assertTrue(screen + " state " + state + ": " + visiblePanels(a), visiblePanels(a).contains(expected[state - 1]));
        }
        // Status 5 was fed last, so its description fills the failure-reason line behind the
        // prefix the screen adds.
        assertEquals("换卡失败原因：资料不全", ((TextView) a.findViewById(R.id.tv_verify_failed_reason)).getText().toString());
        listener.onActionCompleted(new RequestParams("{\"SQZT\":\"3\"}"), "doLCBChangeCardResult");
        // After going back to status 3, the bank name and card type come from the launch asset;
        // card type 01 is shown as 储蓄卡.
        assertEquals("测试银行", ((TextView) a.findViewById(R.id.tv_verify_bank_name)).getText().toString());
        assertEquals("储蓄卡", ((TextView) a.findViewById(R.id.tv_verify_bank_type)).getText().toString());

        // The refused status query closes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsEachChangeState() {
        // The SDK is initialized with the application before any wallet screen is built. The same
        // helper then runs for both variants.
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        showsEachState(LCBChangeCardStartActivity.class);
        showsEachState(LCBChangeCardStartActivityAip.class);
    }

    @Test
    public void unreadableAssetStillShowsSuccess() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Both launches happen first, so the host holds two started intents. The loop pops them in
        // the same order as the class list.
        LCBChangeCardStartActivity.launch(launcher, "J1", "R1", "{");
        LCBChangeCardStartActivityAip.launch(launcher, "J1", "R1", "{");
        for (Class<? extends Activity> screen : Arrays.asList(LCBChangeCardStartActivity.class, LCBChangeCardStartActivityAip.class)) {
            Activity a = Robolectric.buildActivity(screen, shadowOf(launcher).getNextStartedActivity()).setup().get();
            ((ActionListener) a).onActionCompleted(new RequestParams("{\"SQZT\":\"3\"}"), "doLCBChangeCardResult");
            // equals, not contains, so only the success panel may show even though the asset could
            // not be parsed.
            assertEquals("3", visiblePanels(a));
        }
    }
}
