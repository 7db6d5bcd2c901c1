/*
 * Tests the grid entry views. setUp builds an activity and initializes Fresco only when it has not
 * already been initialized, since that state outlives a single test. layout() measures with an
 * exact width and an AT_MOST height, then lays out at the measured height. entries() builds
 * numbered entries in which only the first has a second text. The tests cover ViewEnter's
 * four-column grid, badge visibility and null titles; ViewEnter2's equal spacing and selection;
 * and a BaseCostomViewEnter subclass in display type 1 with skipped items and empty data.
 */
package cn.selrizo.commonlibrary.widget.viewenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;
import cn.selrizo.commonlibrary.widget.viewenter.entity.EnterEntity;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewEnterTest {

    private Activity activity;
    /**
     * JUnit creates a new test instance per test, so this list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplicationContext());
        }
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    private static List<EnterEntity> entries(int count) {
        List<EnterEntity> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Entry i gets code i, the title "入口i", the second text "新" only when i is 0, and the
            // same image resource.
            list.add(new EnterEntity(i, "入口" + i, i == 0 ? "新" : null, R.mipmap.selectstart));
        }
        return list;
    }

    @Test
    public void viewEnterShowsTheEntriesInAGridAndReportsATap() {
        ViewEnter viewEnter = new ViewEnter(activity);
        activity.setContentView(viewEnter);
        viewEnter.setCallback(new ViewEnter.OptCallback() {
            @Override
            public void opt(View view, int code, EnterEntity entity) {
                calls.add(code + " " + entity.title);
            }
        });
        viewEnter.setData(entries(5));
        layout(viewEnter, 800, 2000);

        assertEquals(5, viewEnter.getChildCount());
        assertEquals("入口4", ((TextView) viewEnter.getChildAt(4).findViewById(R.id.cmTvMainTitle)).getText().toString());
        // Four columns: the fifth entry starts the second row.
        assertTrue(viewEnter.getChildAt(4).getTop() > viewEnter.getChildAt(0).getTop());
        // The entry with a second text shows it, and the entry with null hides it as INVISIBLE,
        // keeping its space.
        assertEquals(View.VISIBLE, viewEnter.getChildAt(0).findViewById(R.id.cmTvSecondary).getVisibility());
        assertEquals(View.INVISIBLE, viewEnter.getChildAt(1).findViewById(R.id.cmTvSecondary).getVisibility());
        viewEnter.getChildAt(2).performClick();
        // ViewEnter reports taps with the code OPT_ITEM and the tapped entity, here child 2,
        // titled 入口2.
        assertEquals(Arrays.asList(ViewEnter.OPT_ITEM + " 入口2"), calls);
    }

    @Test
    public void viewEnterClearsATitleSetToNull() {
        ViewEnter viewEnter = new ViewEnter(activity);
        activity.setContentView(viewEnter);
        viewEnter.setData(entries(2));
        layout(viewEnter, 800, 2000);

        // Setting a null title and laying out again leaves an empty string, not the text "null".
        viewEnter.setTitle(1, null);
        layout(viewEnter, 800, 2000);
        assertEquals("", ((TextView) viewEnter.getChildAt(1).findViewById(R.id.cmTvMainTitle)).getText().toString());
    }

    @Test
    public void viewEnter2SpacesColumnsEquallyAndSelectsTheTappedEntry() {
        ViewEnter2 viewEnter = new ViewEnter2(activity);
        viewEnter.setCallback(new ViewEnter2.OptCallback() {
            @Override
            public void opt(View view, int code, EnterEntity entity) {
                calls.add(code + " " + entity.title);
            }
        });
        viewEnter.setData(entries(5));
        layout(viewEnter, 1000, 2000);

        int cell = viewEnter.getChildAt(0).getWidth();
        // Four columns across 1000 px leave five equal gaps. For example, with a cell of 200, the
        // spacing is (1000 − 800) / 5 = 40, so child 0 starts at 40 and child 1 at 2 × 40 + 200 =
        // 280.
        int spacing = (1000 - 4 * cell) / 5;
        assertEquals(spacing, viewEnter.getChildAt(0).getLeft());
        assertEquals(2 * spacing + cell, viewEnter.getChildAt(1).getLeft());
        assertTrue(viewEnter.getChildAt(4).getTop() >= viewEnter.getChildAt(0).getBottom());

        viewEnter.getChildAt(1).performClick();
        assertTrue(viewEnter.getChildAt(1).isSelected());
        // ViewEnter2 reports code 0 for an item tap, and the tapped cell becomes selected.
        assertEquals(Arrays.asList("0 入口1"), calls);
    }

    /**
     * Each item is a plain View with a minimum size of 100 by 50, so cell positions can be
     * computed exactly.
     */
    static class BoxViewEnter extends BaseCostomViewEnter<String> {
        BoxViewEnter(Activity context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected View createEnterView(String s) {
            View box = new View(mContext);
            box.setMinimumWidth(100);
            box.setMinimumHeight(50);
            return box;
        }
    }

    @Test
    public void baseViewEnterPutsEdgeItemsAtTheEdgesInMiddleModeAndReportsATap() {
        // Display type 1 puts the edge items flush with the edges, with 15 px between rows.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.base_display_type, "1")
                .addAttribute(R.attr.base_vertical_spacing, "15px")
                .build();
        BoxViewEnter viewEnter = new BoxViewEnter(activity, attrs);
        final List<String> picked = new ArrayList<>();
        viewEnter.setCallback(new BaseCostomViewEnter.OptCallback<String>() {
            @Override
            public void opt(View view, int code, String s) {
                picked.add(code + " " + s);
            }
        });
        viewEnter.setData(Arrays.asList("a", "b", "c", "d", "e"));
        layout(viewEnter, 1000, 2000);

        // With four 100 px cells in 1000 px, the three gaps are (1000 − 400) / 3 = 200. The lefts
        // are therefore 0, 300, 600 and 900, and child 3 ends at 1000.
        assertEquals(0, viewEnter.getChildAt(0).getLeft());
        assertEquals(300, viewEnter.getChildAt(1).getLeft());
        assertEquals(1000, viewEnter.getChildAt(3).getRight());
        // The fifth item opens row two at 50 + 15 = 65, making the total height 65 + 50 = 115.
        assertEquals(65, viewEnter.getChildAt(4).getTop());
        assertEquals(115, viewEnter.getMeasuredHeight());

        viewEnter.getChildAt(3).performClick();
        assertTrue(viewEnter.getChildAt(3).isSelected());
        assertEquals(Arrays.asList("0 d"), picked);
        // Selecting child 3 clears the selection on child 0.
        assertFalse(viewEnter.getChildAt(0).isSelected());
    }

    @Test
    public void baseViewEnterSelectsTheTappedCellAfterASkippedItem() {
        BoxViewEnter viewEnter = new BoxViewEnter(activity, null) {
            @Override
            protected View createEnterView(String s) {
                // Returning null for "b" means no child is added for it, so only two children
                // remain.
                return "b".equals(s) ? null : super.createEnterView(s);
            }
        };
        viewEnter.setCallback(new BaseCostomViewEnter.OptCallback<String>() {
            @Override
            public void opt(View view, int code, String s) {
                calls.add(code + " " + s);
            }
        });
        viewEnter.setData(Arrays.asList("a", "b", "c"));
        layout(viewEnter, 1000, 2000);

        assertEquals(2, viewEnter.getChildCount());
        // Child 1 holds "c", so the reported item follows the data list past the skipped entry
        // rather than the child index.
        viewEnter.getChildAt(1).performClick();
        assertTrue(viewEnter.getChildAt(1).isSelected());
        assertEquals(Arrays.asList("0 c"), calls);
    }

    @Test
    public void emptyGridsTakeNoHeightWhenWrapping() {
        BoxViewEnter viewEnter = new BoxViewEnter(activity, null);
        ViewEnter2 viewEnter2 = new ViewEnter2(activity);
        viewEnter.setData(new ArrayList<String>());
        viewEnter2.setData(new ArrayList<EnterEntity>());
        layout(viewEnter, 1000, 2000);
        layout(viewEnter2, 1000, 2000);

        // With empty data and an AT_MOST height, both grids measure to zero height.
        assertEquals(0, viewEnter.getMeasuredHeight());
        assertEquals(0, viewEnter2.getMeasuredHeight());
    }
}
