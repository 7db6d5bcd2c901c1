/*
 * Checks the mine fragment inside MainActivity against a reset server. It covers the user name,
 * the row counts, their refresh after posted order and evaluator events, and the screen each row
 * opens. ROWS and COUNTS are parallel arrays: the text of a row is compared with the getMyStat
 * field at the same index. awaitCounts reads the server first and then waits for every row to
 * match.
 */
package com.valretor.adtapp.mine.fragment;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.data;
import static com.valretor.adtapp.JobTestSupport.dev;
import static com.valretor.adtapp.JobTestSupport.rightText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.event.EvaluatorChangedEvent;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.main.MainActivity;
import com.valretor.adtapp.mine.activity.CouponActivity;
import com.valretor.adtapp.mine.activity.EvaluatorManagementActivity;
import com.valretor.adtapp.mine.activity.UserInfoActivity;
import com.valretor.adtapp.order.activity.AppointmentOrderActivity;
import com.valretor.adtapp.order.activity.CommentOrderActivity;
import com.valretor.adtapp.order.activity.MyPresentationActivity;
import com.valretor.adtapp.order.activity.OrderActivity;
import com.valretor.adtapp.order.activity.WaitPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab: the user, the counts from getMyStat kept fresh by the events, each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The order matters: the first six rows are matched by index with the screens array in the
     * test, and every row is matched with COUNTS.
     */
    private static final int[] ROWS = {R.id.viewPresentation, R.id.viewReservationNotice, R.id.viewAllOrder,
            R.id.viewWaitPay, R.id.viewWaitCommentedOrder, R.id.viewEvaluatorManagement, R.id.viewLeavingMessage,
            R.id.viewInterestTag};
    /**
     * getMyStat field names, index-matched to ROWS.
     */
    private static final String[] COUNTS = {"reportTotal", "reservationTotal", "allOrderTotal", "waitPayOrderTotal",
            "waitCommentOrderTotal", "collectUserTotal", "commentTotal", "tagTotal"};

    private String token;
    /**
     * Root view of the fragment; awaitCounts and assertOpens read it.
     */
    private View mine;

    @Test
    public void countsFollowTheServerAndEveryRowOpensItsScreen() {
        JobTestSupport.resetServer();
        token = JobTestSupport.login().getToken();
        MainActivity main = JobTestSupport.openMine();
        mine = JobTestSupport.fragment(main, MineFragment.class).getView();
        assertEquals("zhangsan", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        awaitCounts();
        // The seeded count of orders waiting for a comment.
        assertEquals("2", rightText(mine.findViewById(R.id.viewWaitCommentedOrder)));

        // An order paid elsewhere, then the event the order screens post.
        dev("POST", "/dev/orders/O1001/status", "{\"status\":3}");
        // The event prompts the fragment to refetch; awaitCounts then compares the rows with the
        // server's new numbers.
        EventBus.getDefault().post(new OrderStatusChangedEvent());
        awaitCounts();
        // Adding an evaluator on the server changes collectUserTotal, shown on the evaluator
        // management row.
        dev("POST", "/api/userClient/addCollectUser?token=" + token, "{\"collectName\":\"小红\",\"collectBirthday\":\"2012-1-2\"}");
        EventBus.getDefault().post(new EvaluatorChangedEvent());
        awaitCounts();
        assertEquals("4", rightText(mine.findViewById(R.id.viewEvaluatorManagement)));

        Class<?>[] screens = {MyPresentationActivity.class, AppointmentOrderActivity.class, OrderActivity.class,
                WaitPayActivity.class, CommentOrderActivity.class, EvaluatorManagementActivity.class};
        // Only the first six rows have a screen listed; the message and tag rows are not tapped.
        for (int i = 0; i < screens.length; i++) {
            assertOpens(main, ROWS[i], screens[i]);
        }
        assertOpens(main, R.id.viewCoupon, CouponActivity.class);
        assertOpens(main, R.id.viewAccountSetting, UserInfoActivity.class);
    }

    /** Waits until every row shows the count the stand-in gives now. */
    private void awaitCounts() {
        // The server snapshot is taken once, before the wait, so the wait compares the views with
        // a fixed target.
        JsonObject stat = data(dev("GET", "/api/userClient/getMyStat?token=" + token, null)).getAsJsonObject();
        await(() -> {
            for (int i = 0; i < ROWS.length; i++) {
                // Counts are compared as text, because the rows show them as strings.
                if (!stat.get(COUNTS[i]).getAsString().equals(rightText(mine.findViewById(ROWS[i])))) {
                    return false;
                }
            }
            return true;
        });
    }

    private void assertOpens(MainActivity main, int row, Class<?> screen) {
        mine.findViewById(row).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by this click.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
