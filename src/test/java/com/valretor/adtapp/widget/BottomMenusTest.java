/*
 * Builds BottomMenuView and AdtBottomMenuDialog on a bare Activity and checks what each reports to
 * its listener and shows as chosen. The tab test selects one entry in code and taps another, then
 * compares the reported signs and the tabs' colours and text sizes. The dialog test taps an item
 * and then the bottom container, and expects both events to carry that item's text and position.
 */
package com.valretor.adtapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.widget.bottommenudialog.BaseBottomMenuDialog;

import com.valretor.adtapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the bottom tab bar and the identity menu report as chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomMenusTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own freshly
     * set-up Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void tappingATabSelectsItAndReportsIt() {
        BottomMenuView view = new BottomMenuView(activity);
        view.setData(Arrays.asList(new BottomMenuView.MenuEntity(1, "测评"), new BottomMenuView.MenuEntity(2, "我的")));
        List<Integer> reported = new ArrayList<>();
        view.setListener((v, menuEntity) -> reported.add(menuEntity.getSign()));

        // selectedMenu(1) reports the entry with sign 1, and the tap on child 1 reports sign 2, so
        // the expected list is [1, 2], in that order.
        view.selectedMenu(1);
        view.getChildAt(1).performClick();

        assertEquals(Arrays.asList(1, 2), reported);
        TextView first = (TextView) view.getChildAt(0);
        TextView second = (TextView) view.getChildAt(1);
        // The last selected tab is drawn in R.color.back and the other tab in R.color.gray_7a. The
        // selected tab's text is also larger.
        assertEquals(ContextCompat.getColor(activity, R.color.back), second.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.gray_7a), first.getCurrentTextColor());
        assertTrue(second.getTextSize() > first.getTextSize());
    }

    @Test
    public void identityMenuConfirmsTheLastItemTapped() {
        AdtBottomMenuDialog dialog = new AdtBottomMenuDialog(activity);
        dialog.setTitle("个人身份");
        dialog.setMenu(Arrays.asList("自由职业", "幼童", "已退休"));
        List<String> opts = new ArrayList<>();
        dialog.setListener((v, opt, data, position, isEnd) -> opts.add(opt + ":" + data + ":" + position));

        TextView title = dialog.findViewById(R.id.tvTitle);
        assertEquals("个人身份", title.getText().toString());
        ViewGroup menu = dialog.findViewById(R.id.cmLlCenterContainer);
        // items and their divider lines alternate: 幼童 is child 2
        menu.getChildAt(2).performClick();
        // Tapping the bottom container confirms the item tapped last. It is reported with
        // OPT_BOTTOMCLICKED and the same data and position.
        dialog.findViewById(R.id.cmFlBottomContainer).performClick();

        // The position reported is 1, the item's index among the three items, not 2, its child
        // index among items and divider lines.
        assertEquals(Arrays.asList(BaseBottomMenuDialog.OPT_ITEM_CLICKED + ":幼童:1",
                BaseBottomMenuDialog.OPT_BOTTOMCLICKED + ":幼童:1"), opts);
    }
}
