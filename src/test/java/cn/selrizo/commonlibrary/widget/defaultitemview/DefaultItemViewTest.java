/*
 * Tests a settings-style row configured from attributes: left and right text, right text colour
 * and arrow visibility. A subclass captures the right view passed to the viewFinished hook, so the
 * test can check it is the same TextView found in the right container. A listener records which
 * part of the row was tapped. A final step checks that a Spannable left text keeps its colour
 * span.
 */
package cn.selrizo.commonlibrary.widget.defaultitemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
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
public class DefaultItemViewTest {

    /**
     * Overrides the hook only to keep the right view it receives, and adds no behaviour of its
     * own.
     */
    static class RecordingItemView extends DefaultItemView {
        View finishedRight;

        RecordingItemView(Activity context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void viewFinished(View leftView, View centerView, View rightView) {
            finishedRight = rightView;
        }
    }

    @Test
    public void rowShowsItsTextsAndReportsEachPartTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.default_left_text, "生日")
                .addAttribute(R.attr.default_right_text, "请选择")
                .addAttribute(R.attr.default_right_text_color, "#FF0000")
                .addAttribute(R.attr.is_show_default_right_arrow, "true")
                .build();
        RecordingItemView itemView = new RecordingItemView(activity, attrs);

        // Each text is the first child of its container, so these casts assume no other view is
        // placed before it.
        TextView left = (TextView) ((android.view.ViewGroup) itemView.findViewById(R.id.cmFlItemLeftContainer)).getChildAt(0);
        TextView right = (TextView) ((android.view.ViewGroup) itemView.findViewById(R.id.cmFlItemRightContainer)).getChildAt(0);
        assertEquals("生日", left.getText().toString());
        assertEquals("请选择", right.getText().toString());
        // The "#FF0000" attribute parses to opaque red, which equals Color.RED (0xFFFF0000).
        assertEquals(Color.RED, right.getCurrentTextColor());
        assertSame(right, itemView.finishedRight);
        assertEquals(View.VISIBLE, itemView.findViewById(R.id.cmIvRightArrow).getVisibility());

        final List<String> calls = new ArrayList<>();
        itemView.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemClicked(View view) {
                calls.add("item");
            }

            @Override
            protected void itemRightViewClicked(View rightItemView) {
                calls.add("right");
            }

            @Override
            protected void itemAllClicked(View view) {
                calls.add("all");
            }
        });
        // Tapping the row gives "item" then "all", and tapping the right text gives "right" then
        // "all", so the catch-all callback fires after each specific one.
        itemView.performClick();
        right.performClick();
        assertEquals(Arrays.asList("item", "all", "right", "all"), calls);

        // PaymentActivity passes the coloured count as a Spannable.
        SpannableString count = new SpannableString("已经添加 3 人");
        // Indices 5 to 6 cover only the digit 3, after the four characters 已经添加 and a space.
        count.setSpan(new ForegroundColorSpan(Color.RED), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemView.setDefaultLeftText(count);
        assertEquals("已经添加 3 人", left.getText().toString());
        // Finding exactly one span over that range shows the setter keeps the Spanned text rather
        // than flattening it to a plain string.
        assertEquals(1, ((Spanned) left.getText()).getSpans(5, 6, ForegroundColorSpan.class).length);
    }
}
