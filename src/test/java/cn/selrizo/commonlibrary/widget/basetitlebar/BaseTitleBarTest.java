/*
 * A Robolectric test that builds the title bar from an attribute set and checks that the centre
 * title shows that text and that a later setCenterTitle call replaces it. It then registers a
 * click listener, taps the left area and the container holding a right view, and expects the two
 * reported ids in that order. The expected ids are read from a separate R class, not the library's
 * own, so the test depends on those two ids having equal values in both.
 */
package cn.selrizo.commonlibrary.widget.basetitlebar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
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
public class BaseTitleBarTest {

    @Test
    public void titleBarShowsItsTitleAndReportsTheAppsLeftAndRightIds() {
        // setup() takes the activity through create, start and resume, so the bar gets a fully
        // started activity as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseTitleBar titleBar = new BaseTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.center_title, "个人信息").build());
        // The reference is fetched once and reused after setCenterTitle, so the assertion below
        // proves the setter updates this same TextView rather than swapping in a new one.
        TextView title = titleBar.findViewById(R.id.cmTvCenterTitle);
        assertEquals("个人信息", title.getText().toString());
        titleBar.setCenterTitle("全部订单");
        assertEquals("全部订单", title.getText().toString());

        final List<Integer> ids = new ArrayList<>();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                ids.add(viewId);
            }
        });
        // The right tap goes to share's parent, not share itself, so setRightView has to place the
        // view inside a container that reports the right id when clicked.
        ImageView share = new ImageView(activity);
        titleBar.setRightView(share);
        titleBar.findViewById(R.id.left_layout).performClick();
        ((android.view.View) share.getParent()).performClick();

        // The app compares against its own R, so both ids must hold the same numbers there.
        assertEquals(Arrays.asList(com.valretor.adtapp.R.id.left_layout, com.valretor.adtapp.R.id.right_layout), ids);
    }
}
