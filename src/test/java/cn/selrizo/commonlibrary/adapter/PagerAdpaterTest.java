/*
 * Checks that setting a second PagerAdpater on a ViewPager with the same FragmentManager removes
 * the first adapter's fragments and adds the new adapter's. It also checks that count and titles
 * come from the lists the adapter was built with.
 */
package cn.selrizo.commonlibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagerAdpaterTest {

    @Test
    public void aNewAdapterReplacesThePagesOfTheOldOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager viewPager = new ViewPager(activity);
        // Fragments are placed in the pager by its view id, so the pager must have one.
        viewPager.setId(View.generateViewId());
        activity.setContentView(viewPager, new ViewGroup.LayoutParams(400, 400));

        List<Fragment> oldPages = Arrays.asList(new Fragment(), new Fragment());
        List<CharSequence> oldTitles = Arrays.<CharSequence>asList("全部", "待采集");
        viewPager.setAdapter(new PagerAdpater(activity.getSupportFragmentManager(), oldPages, oldTitles));
        // Idling the main looper lets pending layout and fragment transactions run before isAdded
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(oldPages.get(0).isAdded());

        List<Fragment> newPages = Arrays.asList(new Fragment(), new Fragment());
        PagerAdpater adapter = new PagerAdpater(activity.getSupportFragmentManager(), newPages, Arrays.asList("A", "B"));
        viewPager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        // Both old pages are gone, not only the one that was shown.
        assertFalse(oldPages.get(0).isAdded());
        assertFalse(oldPages.get(1).isAdded());
        assertTrue(newPages.get(0).isAdded());
        assertEquals(2, adapter.getCount());
        // Titles are looked up by position, so index 1 gives "B".
        assertEquals("B", adapter.getPageTitle(1));
    }
}
