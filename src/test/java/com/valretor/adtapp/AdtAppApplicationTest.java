/*
 * Logs a user in, opens the main screen and then makes the server drop every token. It checks that
 * the next screen's request logs the user out, finishes both open screens and queues
 * LoginActivity.
 */
package com.valretor.adtapp;

import static com.valretor.adtapp.JobTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.login.activity.LoginActivity;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.mine.activity.UserInfoActivity;
import com.valretor.adtapp.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's answer to a token the stand-in no longer accepts. */
@RunWith(RobolectricTestRunner.class)
public class AdtAppApplicationTest {

    @Test
    public void invalidTokenResetsTheUserAndOpensLogin() {
        JobTestSupport.resetServer();
        JobTestSupport.login();
        Application app = RuntimeEnvironment.getApplication();
        Activity main = JobTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));
        // The stand-in forgets every token, as after a login elsewhere or an expiry.
        JobTestSupport.dev("POST", "/dev/reset", null);

        // UserInfoActivity sends a request with the saved token, which the server now rejects.
        Activity info = JobTestSupport.open(UserInfoActivity.class, new Intent(main, UserInfoActivity.class));
        // The logout and the finish both follow a reply that arrives asynchronously, so the test
        // awaits them together.
        await(() -> !UserUtil.isLogin() && info.isFinishing());
        assertTrue(main.isFinishing());
        // The logout empties the cached user id as well as the saved login.
        assertEquals("", CommonConstant.userId);
        // Started activities queue on the application's shadow, and the loop drops any that are
        // not LoginActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        // The login intent must carry FLAG_ACTIVITY_NEW_TASK, and the test also fails if no login
        // intent was queued at all.
        assertTrue(next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity login = JobTestSupport.open(LoginActivity.class, next);
        // Opened with that same intent, the login screen stays up rather than routing on.
        assertFalse(login.isFinishing());
    }
}
