/*
 * Tests a wrapping container of CheckBox chips. The convert callback turns each item into the
 * label "职业" plus the item, and addInfos creates one chip per item. In select mode a tap unchecks
 * the previous chip and reports an index and the item. When the width runs out, chips move to a
 * new row, and a later addInfos with false as its last argument appends instead of replacing.
 */
package cn.selrizo.commonlibrary.widget.testgradeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import cn.selrizo.commonlibrary.widget.testgradeview.viewinterface.IGradeViewDataConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextGradeViewTest {

    @Test
    public void singleSelectKeepsOnlyTheTappedChipAndWrapsRows() {
        TextGradeView gradeView = occupationChips();
        // With this mode on, tapping a second chip unchecks the first, as the assertions below
        // show.
        gradeView.setSelectMode(true);
        gradeView.addInfos(new ArrayList<Object>(Arrays.asList(1, 2, 3)), false, true);
        final List<String> picks = new ArrayList<>();
        gradeView.setClickSigleTextGradeListener(new TextGradeView.onClickSigleTextGradeListener() {
            @Override
            public void clickSigleTextGrade(View view, int index, Object info) {
                picks.add(index + " " + info);
            }
        });

        assertEquals("职业2", ((CheckBox) gradeView.getChildAt(1)).getText().toString());
        gradeView.getChildAt(0).performClick();
        gradeView.getChildAt(1).performClick();
        assertFalse(((CheckBox) gradeView.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) gradeView.getChildAt(1)).isChecked());
        // Child 0 is reported with index 1 and child 1 with index 2, each next to its item, 1 and
        // 2.
        assertEquals(Arrays.asList("1 1", "2 2"), picks);

        // Room for two chips and a gap, not three: the third goes to a second row.
        gradeView.measure(0, 0);
        View chip = gradeView.getChildAt(0);
        // Three chip widths leave no room for three chips plus the gaps between them, so only two
        // fit on the first row.
        int width = chip.getMeasuredWidth() * 3;
        gradeView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        gradeView.layout(0, 0, width, gradeView.getMeasuredHeight());
        assertEquals(0, gradeView.getChildAt(1).getTop());
        assertTrue(gradeView.getChildAt(2).getTop() >= chip.getMeasuredHeight());
        // The third chip starts at left 0 on a new row whose top is at least one chip height down.
        assertEquals(0, gradeView.getChildAt(2).getLeft());
    }

    @Test
    public void addingWithoutClearingAppendsOnlyTheNewChips() {
        TextGradeView gradeView = occupationChips();
        gradeView.addInfos(new ArrayList<Object>(Arrays.asList(1, 2)), false, true);
        // False as the last argument keeps the two chips already present, so only 职业3 is added.
        gradeView.addInfos(new ArrayList<Object>(Arrays.asList(3)), false, false);

        assertEquals(3, gradeView.getChildCount());
        assertEquals("职业3", ((CheckBox) gradeView.getChildAt(2)).getText().toString());
    }

    /** A grade view in an activity that names each item "职业" followed by the item. */
    private static TextGradeView occupationChips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextGradeView gradeView = new TextGradeView(activity);
        gradeView.setConvert(new IGradeViewDataConvert() {
            @Override
            public String convert(Object o) {
                return "职业" + o;
            }
        });
        return gradeView;
    }
}
