/*
 * Tests SMS login on LoginActivity. This covers requesting a code and its 60-second countdown,
 * logging in with the code the server last sent, and the toasts for bad input. It also covers
 * closing the screen while the code request is still running. setUp resets the server and opens a
 * fresh screen before each test, keeping the screen and its code button in fields. The countdown
 * is driven by advancing the main looper's clock rather than by waiting.
 */
package com.valretor.adtapp.login.activity;

import static com.valretor.adtapp.JobTestSupport.PHONE;
import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.dev;
import static com.valretor.adtapp.JobTestSupport.lastSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.util.UserUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** SMS login: the code request with its countdown, the login, and the mistakes the screen catches. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set by setUp before each test and read by type.
     */
    private LoginActivity login;
    private TextView code;

    @Before
    public void setUp() {
        JobTestSupport.resetServer();
        login = JobTestSupport.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        code = login.findViewById(R.id.tvQuestCode);
    }

    @Test
    public void smsCodeCountsDownAndLoginReachesMainWithUserSaved() {
        type(R.id.etPhone, PHONE);
        code.performClick();
        // The countdown starts at 60 seconds, and the button stays disabled while it runs.
        await(() -> "60秒后失效".equals(code.getText().toString()));
        assertFalse(code.isEnabled());
        // idleFor moves the looper's fake clock forward 30 seconds and runs the delayed messages
        // due by then. Halfway, the label reads 30; at 60 seconds the label and the enabled state
        // are restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后失效", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());

        // lastSms returns the code the server last sent. The protocol box must be ticked or login
        // is refused, as the next test shows.
        type(R.id.etCode, lastSms());
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        await(login::isFinishing);

        // The intent the screen started must name MainActivity, and the user id, phone and name
        // must have been saved.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserUtil.isLogin());
        assertEquals("10001", UserUtil.getUserId());
        assertEquals(PHONE, CommonConstant.phoneNumber);
        assertEquals("zhangsan", CommonConstant.userName);
        // The saved token is one the stand-in accepts.
        assertTrue(dev("GET", "/api/userClient/getMyStat?token=" + UserUtil.getToken(), null).contains("\"code\":200"));
    }

    @Test
    public void mistakesAreToldAndSendNothing() {
        // With no phone typed, the empty-phone toast is shown.
        code.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.etPhone, "1380013");
        // Under Robolectric, SystemClock.sleep moves the fake clock forward one second instead of
        // blocking, so the second tap comes a second after the first.
        SystemClock.sleep(1000);
        code.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The seven-digit number fails the format check, and dev confirms no SMS was recorded for
        // it.
        assertTrue(dev("GET", "/dev/sms?phone=1380013", null).contains("no SMS"));

        type(R.id.etPhone, PHONE);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.etCode, "123456");
        login.findViewById(R.id.tvLogin).performClick();
        // A code is present but the protocol box is unticked, so login is refused and the screen
        // stays open.
        assertEquals("请阅读并同意《汲知优势测评用户协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // A code the stand-in never sent: its message is shown and the user stays here.
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        // 123456 was never sent, so the server's error message appears as a toast; String.valueOf
        // turns a null toast text into a string while polling.
        await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // No screen was started and no login was saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserUtil.isLogin());
    }

    @Test
    public void leavingBeforeTheCodeArrivesEndsCleanly() {
        // Built through a controller rather than open, so its lifecycle can be driven to destroy.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity leaving = controller.get();
        ((TextView) leaving.findViewById(R.id.etPhone)).setText(PHONE);
        leaving.findViewById(R.id.tvQuestCode).performClick();
        // The loading overlay is the parent of the screen's ProgressBar.
        View loading = (View) JobTestSupport.find(leaving.getWindow().getDecorView(), ProgressBar.class).getParent();
        // The screen is destroyed while the code request is pending; once the reply arrives the
        // overlay is hidden and no toast is shown.
        controller.pause().stop().destroy();
        await(() -> loading.getVisibility() == View.GONE);
        // The code was sent, so no error is told.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }
}
