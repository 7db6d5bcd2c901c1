/*
 * Exercises the order lists reached from the mine tab against a reset server with a logged-in
 * user. newOrder places an unpaid order through createOrder. list reads the RecyclerView of the
 * pager's current page, so it must be called again after a tab switch. One test covers the
 * all-orders counts, paging, pull-to-refresh and a reported order's detail. The other covers the
 * empty wait-pay list, its retry tap and paying a new order.
 */
package com.valretor.adtapp.order.activity;

import static com.valretor.adtapp.JobTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.activity.PayActivity;
import com.valretor.adtapp.login.response.UserLoginEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order lists of the 我的 tab: counts, refresh, load more, the empty list and each row's actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {

    /**
     * Login result; its token places the orders.
     */
    private UserLoginEntity user;

    @Before
    public void setUp() {
        resetServer();
        user = login();
    }

    /** Places an unpaid order at the stand-in; returns its id. */
    private String newOrder() {
        return createOrder(user.getToken(), "P1", "C1").get("orderId").getAsString();
    }

    private static RecyclerView list(ViewPager pager) {
        return currentPage(pager).findViewById(R.id.recyclerView);
    }

    @Test
    public void allOrdersCountPageRefreshAndOpenDetail() {
        // Three new orders bring the all count to 11.
        for (int i = 0; i < 3; i++) {
            newOrder();
        }
        Activity orders = fromMine(R.id.viewAllOrder);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        RecyclerView list = list(pager);
        assertEquals("全部(11)\n待采集(2)\n待分析(2)\n已出报告(3)\n", text(orders.findViewById(R.id.tabLayout)));

        // The first page holds 10; scrolling far past the end loads the 11th.
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 11);
        // The seeded order checked here sits in the last row, so it is scrolled into view before
        // its text is read.
        list.scrollToPosition(10);
        await(() -> text(list).contains("O1008"));

        // Placed after the list loaded, so only a refresh can show it.
        String id = newOrder();
        pull(currentPage(pager).findViewById(R.id.refreshLayout));
        // The refresh reloads page one only, back to 10 rows with the newest order at the top.
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        await(() -> text(list.getChildAt(0)).contains(id));

        // Tab index 3 is the reported-orders tab, which holds 3.
        tab(orders, 3).performClick();
        RecyclerView reported = list(pager);
        await(() -> reported.getAdapter().getItemCount() == 3);
        View row = reported.getChildAt(0);
        assertTrue(text(row).contains("O1006"));
        row.findViewById(R.id.tvOrderDetail).performClick();
        Activity detail = follow(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        await(() -> text(detail.findViewById(R.id.viewOrderId)).contains("O1006"));
    }

    @Test
    public void waitPayShowsEmptyRetriesAndPays() {
        // Moving the seeded order out of the unpaid state leaves the wait-pay list empty.
        dev("POST", "/dev/orders/O1001/status", "{\"status\":3}");
        Activity waitPay = fromMine(R.id.viewWaitPay);
        assertTrue(waitPay instanceof WaitPayActivity);
        View empty = waitPay.findViewById(R.id.cmTvEmptyMsg);
        await(empty::isShown);

        String id = newOrder();
        ((View) empty.getParent()).performClick();
        RecyclerView list = waitPay.findViewById(R.id.recyclerView);
        // Both the adapter count and the laid-out children must reach 1 before the row is read.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertFalse(empty.isShown());
        View row = list.getChildAt(0);
        // An unpaid row hides the detail action.
        assertFalse(row.findViewById(R.id.tvOrderDetail).isShown());
        row.findViewById(R.id.tvPay).performClick();
        Activity pay = follow(waitPay);
        assertTrue(pay instanceof PayActivity);
        // The pay screen receives the order id under param_order_id.
        assertEquals(id, pay.getIntent().getStringExtra("param_order_id"));
    }
}
