/*
 * Drives an order for package P2 from its package page to the pay screen, then checks what the
 * server recorded for that order. Each submit on the payment screen is refused with a toast naming
 * the next missing choice, so the steps run in a fixed order: body, then evaluators, then invoice,
 * then submit. Screens opened by a click are reached with follow. Results go back with giveResult
 * from the closed screen to the one that opened it. The server is reset and logged into first, so
 * the seeded lists have the sizes awaited below.
 */
package com.valretor.adtapp.evaluation.activity;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.clickText;
import static com.valretor.adtapp.JobTestSupport.data;
import static com.valretor.adtapp.JobTestSupport.dev;
import static com.valretor.adtapp.JobTestSupport.follow;
import static com.valretor.adtapp.JobTestSupport.giveResult;
import static com.valretor.adtapp.JobTestSupport.itemText;
import static com.valretor.adtapp.JobTestSupport.login;
import static com.valretor.adtapp.JobTestSupport.open;
import static com.valretor.adtapp.JobTestSupport.resetServer;
import static com.valretor.adtapp.JobTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valretor.adtapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Placing an order for the two-person package: supplier, evaluators (one added), invoice, urgent service. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void placesAnOrderAfterTheMistakesItChecks() {
        resetServer();
        String token = login().getToken();
        Intent toPackage = new Intent().putExtra("param_product_id", "P2").putExtra("param_product_name", "亲子双人测评");
        Activity page = open(EvaluationPackageActivity.class, toPackage);
        // The price text, which includes a trailing newline, only matches once the page has loaded
        // its data, so the order button is not tapped on an empty page.
        await(() -> text(page.findViewById(R.id.tvPrice)).equals("￥699.00\n"));
        page.findViewById(R.id.tvImmediatelyOrder).performClick();
        Activity payment = follow(page);

        // Submitting with nothing chosen is refused.
        payment.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择授权机构", ShadowToast.getTextOfLatestToast());

        // The authorized body, found by searching.
        payment.findViewById(R.id.viewMechanism).performClick();
        Activity bodies = follow(payment);
        ViewGroup recommended = bodies.findViewById(R.id.viewRecommendMechanisn);
        // The reset server seeds three recommended bodies; waiting on the count keeps the search
        // from opening before the list is filled.
        await(() -> recommended.getChildCount() == 3);
        bodies.findViewById(R.id.tvSearch).performClick();
        Activity search = follow(bodies);
        ((EditText) search.findViewById(R.id.etSearch)).setText("上海");
        ViewGroup found = search.findViewById(R.id.viewRecommendMechanisn);
        // Typing the city narrows the search list to a single row, and tapping it selects that
        // body before save.
        await(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        search.findViewById(R.id.tvSave).performClick();
        // Results are handed back innermost first, search to body list and then body list to
        // payment, the order in which the screens close.
        giveResult(search, bodies);
        giveResult(bodies, payment);
        // itemText reads the row's left container, which now holds the chosen body's name.
        assertEquals("上海示例测评中心", itemText(payment.findViewById(R.id.viewMechanism), R.id.cmFlItemLeftContainer));

        payment.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择测评人", ShadowToast.getTextOfLatestToast());

        // Two evaluators, one of them added here; an empty name is refused first.
        payment.findViewById(R.id.viewEvaluator).performClick();
        Activity evaluators = follow(payment);
        ViewGroup list = evaluators.findViewById(R.id.viewEvaluator);
        await(() -> list.getChildCount() == 3);
        evaluators.findViewById(R.id.right_layout).performClick();
        Activity add = follow(evaluators);
        // Submitting the blank add form checks the empty-name toast before any field is filled.
        add.findViewById(R.id.tvSubmit).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.viewName, "赵小六");
        add.findViewById(R.id.viewBirthday).performClick();
        // The birthday dialog is confirmed with whatever date it opens on.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add, R.id.viewPhone, "13900000009");
        type(add, R.id.viewAttendingSchool, "第一中学");
        type(add, R.id.viewAttendingClasses, "初一(3)班");
        add.findViewById(R.id.tvSubmit).performClick();
        // Saving is asynchronous, so the form's result is handed back only once it finishes; the
        // list then reloads from three rows to four.
        await(add::isFinishing);
        giveResult(add, evaluators);
        await(() -> list.getChildCount() == 4);
        // The new person is appended, so it is the row at index 3.
        assertTrue(text(list.getChildAt(3).findViewById(R.id.checkbox)).contains("赵小六"));
        check(list.getChildAt(0));
        evaluators.findViewById(R.id.tvSure).performClick();
        // With only one box checked, confirming is refused with a toast asking for two, the number
        // this package takes.
        assertEquals("请选择2个测评人", ShadowToast.getTextOfLatestToast());
        check(list.getChildAt(3));
        evaluators.findViewById(R.id.tvSure).performClick();
        giveResult(evaluators, payment);
        assertEquals("已经添加 2 人", itemText(payment.findViewById(R.id.viewEvaluator), R.id.cmFlItemLeftContainer));

        // An invoice is asked for unless 不需要发票 is ticked.
        payment.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请添加发票信息", ShadowToast.getTextOfLatestToast());
        payment.findViewById(R.id.viewInvoice).performClick();
        Activity invoice = follow(payment);
        type(invoice, R.id.viewRise, "示例科技有限公司");
        type(invoice, R.id.viewPhone, "13800138000");
        type(invoice, R.id.viewEmail, "zhangsan@example.com");
        invoice.findViewById(R.id.tvSave).performClick();
        giveResult(invoice, payment);

        // The explanation page opens on top, while later clicks still go to the payment screen
        // beneath it.
        payment.findViewById(R.id.tvSeeExplain).performClick();
        Activity explain = follow(payment);
        await(() -> text(explain.findViewById(R.id.tvMsg)).startsWith("加急服务"));

        payment.findViewById(R.id.tvUrgentServices).performClick();
        payment.findViewById(R.id.tvSubmit).performClick();
        // Order creation is asynchronous, so the test waits until a screen has been started;
        // peeking leaves it for follow to take.
        await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Activity pay = follow(payment);
        assertTrue(pay instanceof PayActivity);
        // With urgent service ticked, the expected 899.00 is 200.00 more than the 699.00 package
        // price checked at the start.
        assertEquals("￥899.00\n", text(pay.findViewById(R.id.tvWxChatPayPrice)));

        // The order id passed to the pay screen is used to query the server directly, checking
        // that the people were stored in picking order and the invoice title was sent.
        String orderId = pay.getIntent().getStringExtra("param_order_id");
        JsonObject order = data(dev("GET", "/api/userClient/getOrderInfo?token=" + token + "&orderId=" + orderId, null)).getAsJsonObject();
        assertEquals("[\"李雷\",\"赵小六\"]", names(order));
        JsonObject sent = data(dev("GET", "/api/userClient/getOrderInvoice?token=" + token + "&orderId=" + orderId, null)).getAsJsonObject();
        assertEquals("示例科技有限公司", sent.get("title").getAsString());
    }

    /**
     * Copies each collectName into a JsonArray, so one string comparison checks the names, their
     * order and their count; JsonArray.toString writes compact JSON with no spaces.
     */
    private static String names(JsonObject order) {
        com.google.gson.JsonArray names = new com.google.gson.JsonArray();
        order.getAsJsonArray("collectList").forEach(c -> names.add(c.getAsJsonObject().get("collectName")));
        return names.toString();
    }

    /**
     * Form rows wrap an EditText with id etMsg, so text is set on that child of the row, not on
     * the row itself.
     */
    private static void type(Activity activity, int itemId, String text) {
        ((EditText) activity.findViewById(itemId).findViewById(R.id.etMsg)).setText(text);
    }

    /**
     * Clicks the row's checkbox rather than the row.
     */
    private static void check(View row) {
        row.findViewById(R.id.checkbox).performClick();
    }
}
