/*
 * Binds order and reservation rows under Robolectric and checks what each row shows and offers for
 * the status of its order. Each test parses orders from JSON with Gson and loads them into an
 * adapter with replaceAll. It then binds one position at a time through bind and reads the row's
 * views by id. centerText reads the value part of a compound item row through JobTestSupport.
 * Button clicks go through the adapter's item-option listener into a list, so one assertion checks
 * both which option fired and for which order.
 */
package com.valretor.adtapp.order.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.AppointmentOrderEntity;
import com.valretor.adtapp.order.response.OrderEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the order and reservation rows offer and show for each status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRowsTest {

    /**
     * The application context, shared by the adapters and by the parent the rows are inflated
     * into.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    /**
     * Rebuilt before each test, so no test sees rows or state left by another.
     */
    private RecyclerView parent;

    @Before
    public void setUp() {
        // Fresco is initialised once per process; the check stops a later test from initialising
        // it again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Does what RecyclerView does for one position: ask for its view type, create a holder of that
     * type and bind it. Nothing is recycled, so each call returns a freshly inflated row.
     */
    private View bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Reads the centre text of the compound item row with the given id.
     */
    private static String centerText(View row, int id) {
        return JobTestSupport.itemText(row.findViewById(id), R.id.cmFlItemCenterContainer);
    }

    @Test
    public void orderRowsOfferPayOrCommentByStatus() {
        OrderAdapter adapter = new OrderAdapter(context);
        // Listed newest first by orderTimestamp (300, 200, 100) with statuses 1, 33 and 13, so
        // position 0 is unpaid, 1 is reported and 2 is still being analysed.
        adapter.replaceAll(Arrays.asList(
                gson.fromJson("{\"orderId\":\"O3\",\"status\":1,\"orderTimestamp\":300,\"payPrice\":299.0}", OrderEntity.class),
                gson.fromJson("{\"orderId\":\"O2\",\"status\":33,\"orderTimestamp\":200}", OrderEntity.class),
                gson.fromJson("{\"orderId\":\"O1\",\"status\":13,\"orderTimestamp\":100}", OrderEntity.class)));
        List<String> opts = new ArrayList<>();
        // Each click adds "option:orderId", so the list holds both the option and the data of the
        // clicked row.
        adapter.setOnItemOptListener((v, data, opt, position) -> opts.add(opt + ":" + data.getOrderId()));

        // Status 1: payPrice 299.0 is shown as the currency sign followed by the double, "￥299.0".
        // Pay is shown, and detail is INVISIBLE, which keeps its space, rather than GONE.
        View unpaid = bind(adapter, 0);
        assertEquals("待支付", ((TextView) unpaid.findViewById(R.id.tvOrderStatusDesc)).getText().toString());
        assertEquals("￥299.0", ((TextView) unpaid.findViewById(R.id.tvActualPayment)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tvPay).getVisibility());
        assertEquals(View.INVISIBLE, unpaid.findViewById(R.id.tvOrderDetail).getVisibility());
        unpaid.findViewById(R.id.tvPay).performClick();

        // Status 33 is in the report bucket: the comment button replaces pay, and pay is GONE.
        View reported = bind(adapter, 1);
        assertEquals(View.VISIBLE, reported.findViewById(R.id.tvToComment).getVisibility());
        assertEquals(View.GONE, reported.findViewById(R.id.tvPay).getVisibility());
        reported.findViewById(R.id.tvToComment).performClick();

        // Status 13: the comment button only turns INVISIBLE, and the order id is shown in the
        // centre of its row.
        View analysing = bind(adapter, 2);
        assertEquals(View.INVISIBLE, analysing.findViewById(R.id.tvToComment).getVisibility());
        assertEquals("O1", centerText(analysing, R.id.viewOrderId));
        analysing.findViewById(R.id.tvOrderDetail).performClick();

        // Three clicks give exactly three entries, in click order, each matching its row's order
        // id.
        assertEquals(Arrays.asList(OrderAdapter.OPT_PAY + ":O3", OrderAdapter.OPT_COMMENT + ":O2", OrderAdapter.OPT_DETAIL + ":O1"), opts);
        // paging cursors: newest first, so the first row bounds a refresh and the last a load-more
        assertEquals(Long.valueOf(300), adapter.getMaxTime());
        assertEquals(Long.valueOf(100), adapter.getMinTime());
    }

    @Test
    public void orderRowWithoutStatusStillBinds() {
        OrderAdapter adapter = new OrderAdapter(context);
        // The JSON has no status, so Gson leaves the field at its default; binding must still
        // succeed and keep pay hidden.
        adapter.replaceAll(Arrays.asList(gson.fromJson("{\"orderId\":\"O1\",\"orderTimestamp\":100}", OrderEntity.class)));

        View row = bind(adapter, 0);
        assertEquals("O1", centerText(row, R.id.viewOrderId));
        assertEquals(View.GONE, row.findViewById(R.id.tvPay).getVisibility());
    }

    @Test
    public void reservationRowsShowTheReservationOfTheirStep() {
        AppointmentOrderAdapter adapter = new AppointmentOrderAdapter(context);
        // Step 11 carries only a collection reservation and step 31 only an analysis reservation,
        // so each row must read the reservation of its own step.
        adapter.replaceAll(Arrays.asList(
                gson.fromJson("{\"orderId\":\"E1\",\"status\":11,\"orderTimestamp\":2,\"collectionReservation\":"
                        + "{\"time\":\"2024-01-02 10:00:00\",\"address\":\"北京\",\"updateAddress\":\"上海\",\"name\":\"王老师\"}}",
                        AppointmentOrderEntity.class),
                gson.fromJson("{\"orderId\":\"E2\",\"status\":31,\"orderTimestamp\":1,\"analysisReservation\":"
                        + "{\"time\":\"2024-02-01 10:00:00\",\"updateTime\":\"2024-02-03 15:00:00\"}}",
                        AppointmentOrderEntity.class)));

        // The collection row shows the reservation time, prefers updateAddress over address, and
        // takes the collector from name. It falls back to "未知" for the missing phone.
        View collection = bind(adapter, 0);
        assertEquals("待采集", ((TextView) collection.findViewById(R.id.tvOrderStatusDesc)).getText().toString());
        assertEquals("2024-01-02 10:00:00", centerText(collection, R.id.viewAppointmentTime));
        assertEquals("上海", centerText(collection, R.id.viewAppointmentPosition));
        assertEquals("王老师", centerText(collection, R.id.viewCollectorId));
        assertEquals("未知", centerText(collection, R.id.viewCollectorPhone));

        // The analysis row shows updateTime in place of time, and falls back to "未知" for its
        // missing address.
        View analysis = bind(adapter, 1);
        assertEquals("2024-02-03 15:00:00", centerText(analysis, R.id.viewAppointmentTime));
        assertEquals("未知", centerText(analysis, R.id.viewAppointmentPosition));
    }
}
