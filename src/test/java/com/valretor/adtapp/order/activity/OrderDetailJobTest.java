/*
 * Checks an order's detail screen after a reset and login. The header holds the status, order
 * number, operating organisation and traceability code, followed by the people assessed. The pager
 * has one page per person with identity fields and a six-node timeline. The second test edits two
 * assessed people on the server, creates an order for them and sets its status. It then opens that
 * order from the top of the all-orders list to see how the occupation codes are named.
 */
package com.valretor.adtapp.order.activity;

import static com.valretor.adtapp.JobTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valretor.adtapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's detail: its state and codes, and one page per person assessed with the person's timeline. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

    @Before
    public void setUp() {
        resetServer();
        login();
    }

    @Test
    public void detailShowsOrderAndOnePagePerPerson() {
        Activity orders = fromMine(R.id.viewAllOrder);
        RecyclerView list = currentPage(orders.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView);
        // The eighth row of the first page holds the seeded order checked below.
        View row = row(list, 7);
        assertTrue(text(row).contains("O1008"));
        row.findViewById(R.id.tvOrderDetail).performClick();
        Activity detail = follow(orders);
        View bar = detail.findViewById(R.id.barLayout);
        // The header fills after loading, so the order number is waited on.
        await(() -> text(bar).contains("O1008"));
        String head = text(bar);
        assertTrue(head, head.contains("报告附言\n"));
        assertTrue(head.contains("订单编号\nO1008\n"));
        assertTrue(head.contains("运营机构\n北京示例教育\n"));
        // (?s) lets .* cross newlines. The code must be eight characters from A-Z and 2-9, and the
        // header must end with the two people's names in page order.
        assertTrue(head.matches("(?s).*追溯码\n[A-Z2-9]{8}\n韩梅梅\n王建国\n"));

        ViewPager pager = detail.findViewById(R.id.viewPager);
        View first = currentPage(pager);
        assertTrue(text(first).startsWith("姓名\n韩梅梅\n"));
        assertTrue(text(first).contains("身份\n单位机构\n\n单位\n示例科技有限公司\n"));
        ViewGroup timeline = first.findViewById(R.id.viewOrderNode);
        // Six timeline nodes, from the collection appointment first to the assessment postscript
        // last.
        assertEquals(6, timeline.getChildCount());
        assertTrue(text(timeline.getChildAt(0)).startsWith("采集预约\n"));
        assertTrue(text(timeline.getChildAt(5)).startsWith("测评附言\n"));
        assertTrue(text(timeline.getChildAt(5)).contains("整体发展均衡"));

        // The tab switch moves the pager, so the current page is read again.
        tab(detail, 1).performClick();
        View second = currentPage(pager);
        assertTrue(text(second).startsWith("姓名\n王建国\n"));
        assertTrue(text(second).contains("身份\n其他\n\n其他\n已退休\n"));
    }

    @Test
    public void detailNamesTheFirstAndLastOccupation() {
        String token = login().getToken();
        // Both people become type 2, C2 with occupation code 3 and C3 with code 0. Since the order
        // lists C2 then C3, page one shows code 3 and page two code 0.
        dev("POST", "/api/userClient/updateCollectUser", "{\"token\":\"" + token + "\",\"collectId\":\"C2\",\"collectName\":\"韩梅梅\","
                + "\"collectUserType\":2,\"collectOccupation\":3}");
        dev("POST", "/api/userClient/updateCollectUser", "{\"token\":\"" + token + "\",\"collectId\":\"C3\",\"collectName\":\"王建国\","
                + "\"collectUserType\":2,\"collectOccupation\":0}");
        // createOrder returns the server's order payload; only its id is kept.
        String id = createOrder(token, "P2", "C2,C3").get("orderId").getAsString();
        // The status is set on the server directly, skipping payment and the other steps.
        dev("POST", "/dev/orders/" + id + "/status", "{\"status\":11}");
        Activity orders = fromMine(R.id.viewAllOrder);
        // The new order is expected as the first row of the all-orders list.
        row(currentPage(orders.findViewById(R.id.viewPager)).findViewById(R.id.recyclerView), 0).findViewById(R.id.tvOrderDetail).performClick();
        Activity detail = follow(orders);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertTrue(text(currentPage(pager)).contains("身份\n其他\n\n其他\n其他\n"));
        tab(detail, 1).performClick();
        assertTrue(text(currentPage(pager)).contains("身份\n其他\n\n其他\n自由职业\n"));
    }
}
