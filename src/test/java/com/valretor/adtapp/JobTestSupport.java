package com.valretor.adtapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valretor.adtapp.login.response.UserLoginEntity;
import com.valretor.adtapp.util.UserUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the job tests: the stand-in server, a logged-in user, waiting on replies, following screens. */
public final class JobTestSupport {
    public static final String PHONE = "13800138000";

    private JobTestSupport() {
    }

    /** Starts the stand-in server (once per JVM), points the app at it and reloads its seed. */
    public static void resetServer() {
        StubServer.startForTests();
        dev("POST", "/dev/reset", null);
    }

    /** Logs the seeded user in at the stand-in and saves the login as LoginActivity does. */
    public static UserLoginEntity login() {
        dev("POST", "/api/sms/getAccountLoginSmsCode", "{\"phoneNumber\":\"" + PHONE + "\"}");
        String code = data(dev("GET", "/dev/sms?phone=" + PHONE, null)).getAsString();
        JsonObject reply = JsonParser.parseString(dev("POST", "/api/account/login",
                "{\"phoneNumber\":\"" + PHONE + "\",\"smsCode\":\"" + code + "\"}")).getAsJsonObject();
        UserLoginEntity user = new Gson().fromJson(reply.get("data"), UserLoginEntity.class);
        UserUtil.saveUser(user);
        return user;
    }

    /** Calls the stand-in directly (no proxy). */
    public static String dev(String method, String pathAndQuery, String jsonBody) {
        try {
            return StubServer.dev(method, pathAndQuery, jsonBody);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static com.google.gson.JsonElement data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts an activity with the intent its caller gives and runs it to resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the next screen that the given one started. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text a DefaultItemView row shows on its right (its count or value). */
    public static String rightText(View row) {
        ViewGroup right = row.findViewById(R.id.cmFlItemRightContainer);
        return ((TextView) right.getChildAt(0)).getText().toString();
    }

    /** Taps the first view under root that shows the text (a dialog's button, a menu item). */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
