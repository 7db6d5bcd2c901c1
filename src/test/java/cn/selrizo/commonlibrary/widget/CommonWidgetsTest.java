package cn.selrizo.commonlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrizo.commonlibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
    }

    @Test
    public void clearableEditTextClearsItsTextFromTheIconWhileFocused() {
        ClearableEditText editText = new ClearableEditText(activity);
        activity.setContentView(editText);
        layout(editText, 400, 60);
        editText.setText("13812345678");
        assertEquals(null, editText.getCompoundDrawables()[2]);

        editText.requestFocus();
        editText.setText("13812345678");
        assertTrue(editText.getCompoundDrawables()[2] != null);

        // A tap left of the icon leaves the text.
        editText.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        editText.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));
        assertEquals("13812345678", editText.getText().toString());

        editText.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 398));
        editText.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 398));
        assertEquals("", editText.getText().toString());
        assertEquals(null, editText.getCompoundDrawables()[2]);
    }

    @Test
    public void ratingBarTapsSetAndClearTheGradeAndZeroEmptiesAReusedBar() {
        RatingBarView ratingBar = new RatingBarView(activity);
        final List<Integer> grades = new ArrayList<>();
        ratingBar.setClickGradeListener(new RatingBarView.onClickGradeListener() {
            @Override
            public void onSelectGrade(View view, int selectedGrade) {
                grades.add(selectedGrade);
            }
        });
        assertEquals(5, ratingBar.getChildCount());
        ratingBar.getChildAt(2).performClick();
        assertEquals(3, ratingBar.getSelectedStart());
        ratingBar.getChildAt(2).performClick();
        assertEquals(0, ratingBar.getSelectedStart());
        assertEquals(Arrays.asList(3, 0), grades);

        // A list row reused for a comment without stars.
        ratingBar.setGrade(4);
        ratingBar.setGrade(0);
        assertEquals(0, ratingBar.getSelectedStart());
        ratingBar.setGrade(6);
        assertEquals(0, ratingBar.getSelectedStart());
    }

    @Test
    public void richTextViewRendersHtmlAndShowsNothingForNull() {
        RichTextView richTextView = new RichTextView(activity);
        richTextView.setRichTextData("<p>测评<b>介绍</b></p>");
        CharSequence text = richTextView.getText();
        assertEquals("测评介绍", text.toString().trim());
        StyleSpan[] spans = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals("介绍", text.subSequence(((Spanned) text).getSpanStart(spans[0]), ((Spanned) text).getSpanEnd(spans[0])).toString());

        richTextView.setRichTextData(null);
        assertEquals("", richTextView.getText().toString());
    }

    @Test
    public void noScrollRecycleViewTakesTheHeightOfAllItsRows() {
        NoScrollRecycleView recyclerView = new NoScrollRecycleView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(500, recyclerView.getMeasuredHeight());
    }

    static class NameListView extends BaseVerticalSimpleListView<String> {
        final List<String> calls = new ArrayList<>();

        NameListView(Activity context) {
            super(context);
        }

        @Override
        protected View createItemView(String data, int index) {
            TextView textView = new TextView(mContext);
            textView.setText(data);
            return textView;
        }

        @Override
        protected void itemClicked(View view, String data, int index) {
            calls.add("item " + data + " " + index);
        }
    }

    @Test
    public void simpleListViewReportsATappedRowToItselfThenToItsListener() {
        final NameListView listView = new NameListView(activity);
        listView.setListener(new BaseVerticalSimpleListView.OptListener<String>() {
            @Override
            public void opt(View view, String data, int index) {
                listView.calls.add("opt " + data + " " + index);
            }
        });
        listView.setData(Arrays.asList("甲", "乙"));
        assertEquals("乙", ((TextView) listView.getChildAt(1)).getText().toString());
        listView.getChildAt(1).performClick();
        assertEquals(Arrays.asList("item 乙 1", "opt 乙 1"), listView.calls);

        listView.setData(null);
        assertEquals(0, listView.getChildCount());
    }

    static class CellGridView extends BaseCustomGridView<String> {
        CellGridView(Activity context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected View createItemView(int lineColumn, int subIndex, String data) {
            TextView textView = new TextView(mContext);
            textView.setText(data);
            return textView;
        }
    }

    @Test
    public void customGridViewLaysRowsOutWithTheSpacingBetweenThem() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.v_spacing, "20px")
                .addAttribute(R.attr.h_spacing, "7px")
                .build();
        CellGridView gridView = new CellGridView(activity, attrs);
        gridView.setData(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c")));

        assertEquals(2, gridView.getChildCount());
        LinearLayout first = (LinearLayout) gridView.getChildAt(0);
        LinearLayout second = (LinearLayout) gridView.getChildAt(1);
        assertEquals(2, first.getChildCount());
        assertEquals("c", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals(0, ((LinearLayout.LayoutParams) first.getLayoutParams()).topMargin);
        assertEquals(20, ((LinearLayout.LayoutParams) second.getLayoutParams()).topMargin);
        assertEquals(0, ((LinearLayout.LayoutParams) first.getChildAt(0).getLayoutParams()).leftMargin);
        assertEquals(7, ((LinearLayout.LayoutParams) first.getChildAt(1).getLayoutParams()).leftMargin);
    }

    @Test
    public void customTipsDialogReportsItsButtonsWithTheShownFlag() {
        CustomTipsDialog dialog = new CustomTipsDialog(activity);
        final List<String> calls = new ArrayList<>();
        dialog.setListener(new CustomTipsDialog.OnCustomTipsListener() {
            @Override
            public void defaultNavigationClicked(View view, int flag) {
                calls.add("any " + flag);
            }

            @Override
            public void defaultLeftNavigationClicked(View view, int flag) {
                calls.add("left " + flag);
            }

            @Override
            public void defaultRightNavigationClicked(View view, int flag) {
                calls.add("right " + flag);
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        });
        dialog.setDefaultConterText("确定删除吗？");
        dialog.show(7);

        FrameLayout center = dialog.findViewById(R.id.cmFlCenterContainer);
        assertEquals("确定删除吗？", ((TextView) center.getChildAt(0)).getText().toString());
        LinearLayout buttons = (LinearLayout) ((FrameLayout) dialog.findViewById(R.id.cmFlBottomContainer)).getChildAt(0);
        assertEquals("取消", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(1).performClick();
        buttons.getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("right 7", "any 7", "left 7", "any 7", "dismiss"), calls);
        assertFalse(dialog.isShowing());
    }
}
