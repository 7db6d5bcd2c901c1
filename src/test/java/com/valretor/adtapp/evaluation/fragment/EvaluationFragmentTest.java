/*
 * Exercises the evaluation tab inside MainActivity against the reset server. It checks the seeded
 * packages, comments and banner pages, and a pull to refresh that picks up a comment posted
 * through dev. It then opens screens from a comment, the "more" link and a package. The packages
 * and comments containers are looked up once, and later checks read those same views after they
 * are refilled.
 */
package com.valretor.adtapp.evaluation.fragment;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.dev;
import static com.valretor.adtapp.JobTestSupport.find;
import static com.valretor.adtapp.JobTestSupport.follow;
import static com.valretor.adtapp.JobTestSupport.login;
import static com.valretor.adtapp.JobTestSupport.open;
import static com.valretor.adtapp.JobTestSupport.pull;
import static com.valretor.adtapp.JobTestSupport.resetServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.activity.EvaluationPackageActivity;
import com.valretor.adtapp.login.response.UserLoginEntity;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.order.activity.AllCommentActivity;
import com.valretor.adtapp.order.activity.CommentShowActivity;
import com.valretor.adtapp.widget.EvaluationBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 测评 tab: banners, packages and the latest comments, refreshed, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFragmentTest {

    @Test
    public void homeTabShowsRefreshesAndOpensCommentsAndPackages() {
        resetServer();
        UserLoginEntity user = login();
        MainActivity main = open(MainActivity.class, null);
        ViewGroup packages = main.findViewById(R.id.viewPackage);
        ViewGroup comments = main.findViewById(R.id.viewComment);
        // Only the package count is awaited; the comment count is asserted right after, so it
        // relies on the comments being bound by then.
        await(() -> packages.getChildCount() == 3);
        assertEquals("个人优势测评", ((TextView) packages.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(5, comments.getChildCount());
        EvaluationBanner banner = main.findViewById(R.id.banner);
        // The banner's page count is read from the ViewPager found inside it.
        assertEquals(3, find(banner, ViewPager.class).getAdapter().getCount());

        // A comment written elsewhere shows after a pull to refresh, at the top.
        dev("POST", "/api/userClient/saveComment", "{\"token\":\"" + user.getToken() + "\",\"orderId\":\"O1006\",\"content\":\"新的评价\"}");
        // After the pull, the new comment must become row 0, so the list shows the newest first.
        pull(main.findViewById(R.id.refreshLayout));
        await(() -> "新的评价".equals(contentOf(comments.getChildAt(0))));

        comments.getChildAt(0).performClick();
        Activity show = follow(main);
        assertTrue(show instanceof CommentShowActivity);
        assertEquals("新的评价", ((TextView) show.findViewById(R.id.tvComment)).getText().toString());

        // "More" pages through every comment: 10, then the last 3.
        main.findViewById(R.id.tvCommentMore).performClick();
        Activity all = follow(main);
        assertTrue(all instanceof AllCommentActivity);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The first page holds 10 items. Scrolling far past the end loads the next page, for 13 in
        // total.
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100_000);
        await(() -> list.getAdapter().getItemCount() == 13);

        packages.getChildAt(1).performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof EvaluationPackageActivity);
        // The second package row opens the package screen with product id P2.
        assertEquals("P2", detail.getIntent().getStringExtra("param_product_id"));
    }

    /**
     * Returns null when the row does not exist, so the await above keeps polling while the list is
     * being refilled.
     */
    private static String contentOf(android.view.View row) {
        return row == null ? null : ((TextView) row.findViewById(R.id.tvContent)).getText().toString();
    }
}
