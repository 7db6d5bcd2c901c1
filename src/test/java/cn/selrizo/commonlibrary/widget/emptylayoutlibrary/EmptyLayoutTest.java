/*
 * Tests a loading, empty and error overlay. In mode 0 the target is replaced in its parent by a
 * container that takes its index and layout params, and the three state views are appended after
 * the target. The show methods then switch which state is visible, and taps on the error or empty
 * view reach their retry listeners. In mode 1 the states go straight into the given container,
 * with a custom empty message that can be hidden. The helpers read the last three children and
 * name which states are visible.
 */
package cn.selrizo.commonlibrary.widget.emptylayoutlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.selrizo.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    /** The state views the layout added after the target: loading, empty, error. */
    private static List<View> states(ViewGroup container) {
        // Assumes the state views are the last three children in loading, empty, error order. For
        // the empty mode-1 container n is 3, so indices 0 to 2 are used.
        int n = container.getChildCount();
        return Arrays.asList(container.getChildAt(n - 3), container.getChildAt(n - 2), container.getChildAt(n - 1));
    }

    /**
     * Joins the names of all visible states, so two visible at once would give, for example,
     * "loadingerror". No visible state gives "content".
     */
    private static String shown(List<View> states) {
        String[] names = {"loading", "empty", "error"};
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            if (states.get(i).getVisibility() == View.VISIBLE) {
                shown.append(names[i]);
            }
        }
        return shown.length() == 0 ? "content" : shown.toString();
    }

    @Test
    public void coversTheTargetInItsPlaceAndSwitchesStatesWithRetry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        View header = new View(activity);
        ScrollView target = new ScrollView(activity);
        // Zero height with weight 1 makes these params easy to recognise when they reappear on the
        // container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        page.addView(header);
        page.addView(target, params);
        // The views before and after the target show that the container is inserted at the
        // target's own index 1, not appended.
        page.addView(new View(activity));

        EmptyLayout emptyLayout = new EmptyLayout(activity, target, 0);
        ViewGroup container = (ViewGroup) target.getParent();
        assertSame(container, page.getChildAt(1));
        assertSame(params, container.getLayoutParams());
        // Still three children, so the container replaced the target rather than being added
        // beside it.
        assertEquals(3, page.getChildCount());
        List<View> states = states(container);
        assertEquals("content", shown(states));

        final List<String> retries = new ArrayList<>();
        emptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                retries.add("error");
            }
        });
        emptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                retries.add("empty");
            }
        });

        emptyLayout.showLoading();
        assertEquals("loading", shown(states));
        // The loading view starts with a white background. The call below switches the visible
        // loading view to transparent at once, without calling showLoading again.
        assertEquals(Color.WHITE, ((ColorDrawable) states.get(0).getBackground()).getColor());
        emptyLayout.setIsLoadingTransparent(true);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) states.get(0).getBackground()).getColor());
        emptyLayout.showError();
        assertEquals("error", shown(states));
        // The error view is clicked while shown, and the empty view is clicked later while it is
        // shown, giving the order "error", "empty" checked at the end.
        states.get(2).performClick();
        emptyLayout.showEmpty();
        assertEquals("empty", shown(states));
        states.get(1).performClick();
        emptyLayout.showContent();
        assertEquals("content", shown(states));
        // showContent hides every state and makes the wrapped target visible again.
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals(Arrays.asList("error", "empty"), retries);
    }

    @Test
    public void typeOneShowsTheStatesInsideTheContainerWithItsOwnEmptyMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout center = new FrameLayout(activity);
        // In mode 1 the three states are added into center itself, and since center started empty
        // it ends with exactly three children.
        EmptyLayout emptyLayout = new EmptyLayout(activity, center, 1);
        // The message is set before showEmpty, and the shown empty state uses it.
        emptyLayout.changeEmptyShowMsg("暂无用户评价");
        emptyLayout.showEmpty();

        assertEquals(3, center.getChildCount());
        TextView message = center.findViewById(R.id.cmTvEmptyMsg);
        assertEquals("暂无用户评价", message.getText().toString());
        assertEquals("empty", shown(states(center)));

        // Hidden message: the empty state shows nothing of its own.
        emptyLayout.setEmptyVisible(false);
        // The message becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, message.getVisibility());
    }
}
