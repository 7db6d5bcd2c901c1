/*
 * Tests two bottom-sheet menus. A shared helper builds a three-item dialog whose listener records
 * each callback as one string. The tests check that an item tap highlights it and that the bottom
 * container then confirms the same item. They also check that a selection past the last item
 * confirms with null data. For the grouped dialog, item taps report their position in group 0 and
 * leave it open, while cancel reports group 1 and closes it.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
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
public class BottomMenuDialogTest {

    @Test
    public void menuDialogHighlightsTheTappedItemAndConfirmsIt() {
        final List<String> calls = new ArrayList<>();
        DefaultBottomMenuDialog dialog = studentParentTeacherMenu(calls);
        dialog.show();

        // The lookups come after show(), and the test relies on the dialog's views being in place
        // by then.
        LinearLayout center = dialog.findViewById(R.id.cmLlCenterContainer);
        // Items and dividers alternate: 学生, line, 家长, line, 老师.
        assertEquals(5, center.getChildCount());
        // Dividers sit at the odd indices, so item k is child 2k, and child 2 is 家长.
        TextView second = (TextView) center.getChildAt(2);
        assertEquals("家长", second.getText().toString());
        // Tapping selects this item and clears the others. The recorded "1 false" means index 1 of
        // the three items, and since index 2 is the last item, isLast is false.
        second.performClick();
        assertTrue(second.isSelected());
        assertFalse(center.getChildAt(0).isSelected());

        // The confirm call carries the data and index of the item tapped last, after the
        // item-click record.
        dialog.findViewById(R.id.cmFlBottomContainer).performClick();
        assertEquals(Arrays.asList(
                BaseBottomMenuDialog.OPT_ITEM_CLICKED + " 家长 1 false",
                BaseBottomMenuDialog.OPT_BOTTOMCLICKED + " 家长 1 false"), calls);
    }

    @Test
    public void confirmAfterSelectingPastTheLastItemReportsNoItem() {
        final List<String> calls = new ArrayList<>();
        DefaultBottomMenuDialog dialog = studentParentTeacherMenu(calls);
        // Index 5 is past the three items, yet confirming still fires, with null data, index 5 and
        // isLast false. No item-click record appears because nothing was tapped.
        dialog.selected(5);
        dialog.show();

        dialog.findViewById(R.id.cmFlBottomContainer).performClick();
        assertEquals(Arrays.asList(BaseBottomMenuDialog.OPT_BOTTOMCLICKED + " null 5 false"), calls);
    }

    @Test
    public void menu2DialogReportsPositionWithinGroupAndGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultBottomMenu2Dialog dialog = new DefaultBottomMenu2Dialog(activity);
        final List<String> calls = new ArrayList<>();
        dialog.setMenuCallback(new BaseBottomMenu2Dialog.OnMenuCallback<String>() {
            @Override
            public void onMenuClicked(View v, int position, int group, String s) {
                calls.add(position + " " + group + " " + s);
            }
        });
        dialog.setData(Arrays.asList("用相机拍照", "从相册中选择"));
        dialog.setTitle("头像");
        dialog.show();

        assertEquals("头像", ((TextView) dialog.findViewById(R.id.cmTvTitle)).getText().toString());
        LinearLayout menu = dialog.findViewById(R.id.cmLlMenuContainer);
        // Items and a divider: 用相机拍照, line, 从相册中选择.
        TextView gallery = (TextView) menu.getChildAt(2);
        assertEquals("从相册中选择", gallery.getText().toString());
        // Two item taps in a row are both reported and the dialog stays open, so item clicks don't
        // dismiss it.
        gallery.performClick();
        menu.getChildAt(0).performClick();
        assertTrue(dialog.isShowing());

        // Cancel is reported as position 0 of group 1 with null data, and it is the only action
        // here that closes the dialog.
        dialog.findViewById(R.id.cmTvCancel).performClick();
        assertEquals(Arrays.asList("1 0 从相册中选择", "0 0 用相机拍照", "0 1 null"), calls);
        assertFalse(dialog.isShowing());
    }

    /** A menu of 学生, 家长, 老师 whose listener records each call as "type data position isLast". */
    private static DefaultBottomMenuDialog studentParentTeacherMenu(final List<String> calls) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultBottomMenuDialog dialog = new DefaultBottomMenuDialog(activity);
        dialog.setListener(new BaseBottomMenuDialog.OnMenuListener<String>() {
            @Override
            public void opt(View v, int type, String data, int currentIndexPosition, boolean isLast) {
                calls.add(type + " " + data + " " + currentIndexPosition + " " + isLast);
            }
        });
        // The menu is set last, after the listener, and before any test shows or selects.
        dialog.setMenu(Arrays.asList("学生", "家长", "老师"));
        return dialog;
    }
}
