/*
 * Checks MainActivity's bottom menu and its double-back exit. Tapping menu items switches between
 * EvaluationFragment and MineFragment, hiding the other one. A first back press shows a toast. A
 * second press more than a second later counts as a first again, and one within the second
 * finishes the screen. The main looper is idled after each tab click so the fragment change is
 * applied before visibility is read.
 */
package com.valretor.adtapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.fragment.EvaluationFragment;
import com.valretor.adtapp.mine.fragment.MineFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its two tabs, and back pressed twice within a second to quit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndBackTwiceWithinASecondQuits() {
        JobTestSupport.resetServer();
        JobTestSupport.login();
        MainActivity main = JobTestSupport.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup menu = main.findViewById(R.id.viewMenu);

        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JobTestSupport.fragment(main, MineFragment.class).isVisible());
        assertTrue(JobTestSupport.fragment(main, EvaluationFragment.class).isHidden());
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JobTestSupport.fragment(main, EvaluationFragment.class).isVisible());
        assertTrue(JobTestSupport.fragment(main, MineFragment.class).isHidden());

        back(main);
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        // After 1100 ms the one-second window has passed, so this press shows the toast again
        // instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        back(main);
        assertFalse(main.isFinishing());
        // 500 ms after that press is still inside its window, so the third press finishes the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends both a down and an up event, a full key press.
     */
    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
