/*
 * Takes one order from the orders waiting for a comment and comments it, then shows that comment
 * from the home screen. An empty submit is refused with a toast. A filled one with ratings
 * finishes the screen and moves the tab counts from 2 and 1 to 1 and 2. The first home-screen
 * comment then opens a show screen with the same text and stars. STARS lists the five rating bars
 * in the order they are set and later read back.
 */
package com.valretor.adtapp.order.activity;

import static com.valretor.adtapp.JobTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.selrizo.commonlibrary.widget.RatingBarView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Commenting an order from the orders that wait for one, and showing the comment from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    /**
     * The same ids are read on the show screen, where index 0 and index 4 are checked.
     */
    private static final int[] STARS = {R.id.viewServiceAttitude, R.id.viewProfessionalCompetence,
            R.id.viewQuestionFeedback, R.id.viewConsultationQuality, R.id.viewSatisfaction};

    @Before
    public void setUp() {
        resetServer();
        login();
    }

    @Test
    public void commentAnOrderThenShowIt() {
        Activity orders = fromMine(R.id.viewWaitCommentedOrder);
        View tabs = orders.findViewById(R.id.tabLayout);
        await(() -> text(tabs).equals("待评价(2)\n已评价(1)\n"));
        RecyclerView list = currentPage(orders.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        View row = row(list, 0);
        // The first waiting order is the one commented.
        assertTrue(text(row).contains("O1006"));
        row.findViewById(R.id.tvToComment).performClick();
        Activity comment = follow(orders);
        assertTrue(comment instanceof CommentActivity);

        // An empty comment is turned back on the spot.
        comment.findViewById(R.id.tvSubmit).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The screen staying open shows that the empty submit went nowhere.
        assertFalse(comment.isFinishing());

        for (int i = 0; i < STARS.length; i++) {
            ((ViewGroup) comment.findViewById(STARS[i])).getChildAt(i == 0 ? 2 : 3).performClick();
        }
        ((EditText) comment.findViewById(R.id.etComment)).setText("分析很细致，谢谢老师。");
        comment.findViewById(R.id.tvSubmit).performClick();
        await(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The tabs view of the orders screen updates once the comment is in, one order moving from
        // waiting to done.
        await(() -> text(tabs).equals("待评价(1)\n已评价(2)\n"));

        MainActivity main = open(MainActivity.class, new Intent());
        ViewGroup comments = main.findViewById(R.id.viewComment);
        // The home comments fill asynchronously; the first child is expected to be the new
        // comment.
        await(() -> comments.getChildCount() > 0);
        comments.getChildAt(0).performClick();
        Activity show = follow(main);
        assertTrue(show instanceof CommentShowActivity);
        assertTrue(text(show.findViewById(R.id.tvCommentName)).equals("张三\n"));
        assertEquals("分析很细致，谢谢老师。\n", text(show.findViewById(R.id.tvComment)));
        assertEquals(3, ((RatingBarView) show.findViewById(STARS[0])).getSelectedStart());
        assertEquals(4, ((RatingBarView) show.findViewById(STARS[4])).getSelectedStart());
        // The overall star is asserted separately from the five bars: with ratings 3, 4, 4, 4, 4
        // it must show 3.
        assertEquals(3, ((RatingBarView) show.findViewById(R.id.viewStar)).getSelectedStart());
    }
}
