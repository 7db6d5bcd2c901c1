/*
 * Drives the app's start from the manifest's launcher activity under Robolectric, with StubServer
 * started before each test. Each test first sets the stored state through AgreementUtil, GuideUtil
 * and UserUtil, and only then calls launch(). The three states covered are nothing stored;
 * agreement and guide closed with a saved login; and guide closed with the agreement not accepted.
 * JobTestSupport.follow then takes the activity that the finished welcome screen started, so each
 * test can check where the start led.
 */
package com.valretor.adtapp.welcome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.fragment.EvaluationFragment;
import com.valretor.adtapp.login.activity.LoginActivity;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.util.AgreementUtil;
import com.valretor.adtapp.util.GuideUtil;
import com.valretor.adtapp.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The start as a user meets it: from the launcher of the manifest to the login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        StubServer.startForTests();
    }

    /**
     * Nothing is stored beforehand, so the agreement dialog comes first. Accepting it clears the
     * agreement flag and requests permissions. The guide's skip view then finishes the welcome
     * screen and leads to login.
     */
    @Test
    public void freshInstallAcceptsAgreementSkipsGuideAndReachesLogin() {
        Activity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AgreementUtil.isNeedShowAgreement());
        // assertArrayEquals compares in order, so WRITE_EXTERNAL_STORAGE must be requested before
        // READ_PHONE_STATE, and no other permission may be added to the request.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                shadowOf(welcome).getLastRequestedPermission().requestedPermissions);

        View skip = welcome.findViewById(R.id.tvSkip);
        assertTrue(skip.isShown());
        // No permission result is delivered in this test, yet the skip still finishes the welcome
        // screen and clears the guide flag.
        skip.performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(GuideUtil.isNeedShowGuide());

        Activity login = JobTestSupport.follow(welcome);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.tvLogin).isShown());
    }

    @Test
    public void savedLoginReachesMainWithEvaluationTabShowing() {
        AgreementUtil.closeShowAgreement();
        GuideUtil.closeShowGuide();
        // A stored user id and token make the start route to MainActivity instead of
        // LoginActivity.
        UserUtil.saveUserId("10001");
        UserUtil.saveToken("saved-token");

        Activity welcome = launch();
        // The start routes onward only once the permissions are granted.
        assertFalse(welcome.isFinishing());
        // Robolectric records the permission request but never answers it. The test grants the
        // permissions in the shadow application, then calls onRequestPermissionsResult itself with
        // the recorded request code.
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        shadowOf(welcome.getApplication()).grantPermissions(request.requestedPermissions);
        // The results array holds one GRANTED per permission, two in all, matching the two
        // permissions the first test expects to be requested.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(welcome.isFinishing());
        Activity main = JobTestSupport.follow(welcome);
        assertTrue(main instanceof MainActivity);

        // The evaluation fragment must be both visible and laid out, with its refreshLayout shown,
        // right after MainActivity opens.
        EvaluationFragment evaluation = JobTestSupport.fragment((MainActivity) main, EvaluationFragment.class);
        assertTrue(evaluation.isVisible());
        assertTrue(evaluation.getView().findViewById(R.id.refreshLayout).isShown());

        // The selected tab is drawn in the dark colour, the other one in gray.
        ViewGroup menu = main.findViewById(R.id.viewMenu);
        // Child 0 of viewMenu is expected to be the evaluation tab, with text 测评, and child 1 the
        // other tab.
        TextView evaluationTab = (TextView) menu.getChildAt(0);
        assertEquals("测评", evaluationTab.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.back), evaluationTab.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.gray_7a), ((TextView) menu.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void updateWithoutAcceptedAgreementWaitsForIt() {
        // The guide is closed but the agreement flag is left as stored, so the dialog must still
        // appear and hold the start.
        GuideUtil.closeShowGuide();

        Activity welcome = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(welcome.isFinishing());
        // A null here means the welcome screen started no activity at all while the dialog is
        // open.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    private static Activity launch() {
        // Checking the component class makes the test fail if the manifest's launcher stops being
        // WelcomeActivity, before that intent is used to open it.
        Intent intent = JobTestSupport.launcher();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return JobTestSupport.open(WelcomeActivity.class, intent);
    }
}
