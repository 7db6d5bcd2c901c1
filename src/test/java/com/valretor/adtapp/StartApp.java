/*
 * Boots the app as a device would, for a manual look at its first screen. A class-level hook
 * starts StubServer, then the test opens the manifest's launcher activity and follows it once if
 * it routes straight on. It prints the screen's class with its visible pager page and fragments,
 * plus any dialog over it. draw paints the activity's decor view and the dialog's onto one bitmap,
 * and save writes it as a PNG; native graphics mode is what makes those views render real pixels.
 */
package com.valretor.adtapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start command of the README, not a test (the default test run leaves it out): it starts the
 * stand-in server, points the app at it by the proxy setting, boots the Application and the launcher
 * activity named in the manifest, prints which screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() {
        // Before the Application starts: it sets http.proxyHost/http.proxyPort to the stand-in.
        int port = StubServer.startForTests();
        // The port is whatever StubServer.startForTests returns, printed so it can be checked by
        // hand.
        System.out.println("Stand-in server on 127.0.0.1:" + port + ", the app's proxy");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = JobTestSupport.launcher();
        // The launch intent names its activity only by class name, so the class is loaded by
        // reflection to type the open call.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Application: " + app.getClass().getName() + ", launcher: " + launcher.getName());

        // open builds the activity with that same intent and runs it to resumed before returning.
        Activity activity = JobTestSupport.open(launcher, launch);
        // A screen that routes on at once (the guide already seen) gives way to the one it starts.
        if (activity.isFinishing()) {
            // Only one hop is followed, so a second routing screen would be described while it
            // finishes.
            activity = JobTestSupport.follow(activity);
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it counts only while it is still showing.
        boolean dialogShows = dialog != null && dialog.isShowing();
        System.out.println("Screen: " + describe(activity)
                + (dialogShows ? ", under " + dialog.getClass().getSimpleName() + " \"" + firstText(dialog.getWindow().getDecorView()) + "\"" : ""));

        // The path is relative to the working directory of the run.
        File png = new File("target/start-screen.png");
        save(draw(activity, dialogShows ? dialog : null), png);
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * A pager whose current item is 1 of 3 adds " (page 2 of 3)" after the class name. Only the
     * first ViewPager the depth-first search meets is described, and each visible support fragment
     * adds one " showing" part.
     */
    private static String describe(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        ViewPager pager = JobTestSupport.find(root, ViewPager.class);
        if (pager != null && pager.isShown() && pager.getAdapter() != null) {
            text.append(" (page ").append(pager.getCurrentItem() + 1).append(" of ").append(pager.getAdapter().getCount()).append(")");
        }
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    text.append(" showing ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        return text.toString();
    }

    private static String firstText(View view) {
        // The search is depth-first: the first shown TextView with non-empty text wins, and hidden
        // or empty ones are passed over.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The activity's window, and over it a dialog's window, dimmed behind, as the device shows them. */
    private static Bitmap draw(Activity activity, Dialog dialog) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The configured qualifiers describe a
        // 360dp by 640dp xhdpi display, which is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first, so areas the views leave transparent come out white in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Alpha 0x99, about 60 percent black, dims the whole activity before the dialog is
            // drawn over it.
            canvas.drawColor(0x99000000);
            // This centres the dialog: for example, a 600-pixel-wide dialog on a 720-pixel bitmap
            // is shifted 60 pixels right.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        // Creates the target folder if it is missing, since the output stream cannot create it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
