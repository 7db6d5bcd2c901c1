package com.valretor.adtapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valretor.adtapp.login.response.UserLoginEntity;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.util.UserUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        String code = lastSms();
        JsonObject reply = JsonParser.parseString(dev("POST", "/api/account/login",
                "{\"phoneNumber\":\"" + PHONE + "\",\"smsCode\":\"" + code + "\"}")).getAsJsonObject();
        UserLoginEntity user = new Gson().fromJson(reply.get("data"), UserLoginEntity.class);
        UserUtil.saveUser(user);
        return user;
    }

    /** The last SMS code the stand-in sent to the seeded user's phone, as its log shows it. */
    public static String lastSms() {
        return data(dev("GET", "/dev/sms?phone=" + PHONE, null)).getAsString();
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

    /** Places an unpaid order at the stand-in, as the payment screen does, and returns the reply's data. */
    public static JsonObject createOrder(String token, String productId, String collectIds) {
        return data(dev("POST", "/api/userClient/createOrder", "{\"token\":\"" + token + "\",\"productId\":\"" + productId
                + "\",\"supplierId\":\"S1\",\"collectIds\":\"" + collectIds + "\"}")).getAsJsonObject();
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

    /** The intent the home screen starts the app with: the launcher activity of the manifest. */
    public static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Opens the next screen that the given one started (a permission request is none of the app's screens). */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started", next);
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the main screen and picks its 我的 tab. */
    public static MainActivity openMine() {
        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.viewMenu)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the main screen, picks its 我的 tab, taps the item with that id and opens the screen it starts. */
    public static Activity fromMine(int itemId) {
        MainActivity main = openMine();
        main.findViewById(itemId).performClick();
        return follow(main);
    }

    /** The screen's fragment of that class. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view of that class under the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tab at that position of the screen's tab layout (R.id.tabLayout). */
    public static View tab(Activity screen, int position) {
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(position);
    }

    /** The text of every shown TextView under the view, in layout order, one per line. */
    public static String text(View view) {
        if (!view.isShown()) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The view of the page a ViewPager of fragments shows, once its adapter is set. */
    public static View currentPage(ViewPager pager) {
        await(() -> pager.getAdapter() != null);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Pulls an ultra-ptr refresh layout down until it refreshes. Its header moves by reposting itself
     * until the clock has moved on, and the looper's clock stands still while it idles, so the moves
     * are cut to nothing.
     */
    public static void pull(View refreshLayout) {
        PtrFrameLayout layout = (PtrFrameLayout) refreshLayout;
        layout.setDurationToClose(0);
        layout.setDurationToCloseHeader(0);
        layout.setLoadingMinTime(0);
        layout.autoRefresh(true, 0);
    }

    /** Scrolls a list to the row at that position and returns the row's view once it shows. */
    public static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first shown TextView under the view whose text holds the given one, or null. */
    public static TextView viewWithText(View view, String text) {
        if (!view.isShown()) {
            return null;
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text) ? (TextView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text a DefaultItemView row shows on its right (its count or value). */
    public static String rightText(View row) {
        return itemText(row, R.id.cmFlItemRightContainer);
    }

    /** The default text of one part (left, center or right container) of a DefaultItemView row. */
    public static String itemText(View row, int containerId) {
        ViewGroup part = row.findViewById(containerId);
        return ((TextView) part.getChildAt(0)).getText().toString();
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

    /** Hands the result a screen finished with back to the screen that started it for a result. */
    public static void giveResult(Activity from, Activity to) {
        assertTrue("not finished", from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
