/*
 * Builds FinanceListAdapter rows from FinanceItem objects parsed from JSON and checks both row
 * kinds. A fund product row shows its title, sale start and rate, and clicking its child reports a
 * view tagged with the position. A balance row shows the amount formatted from cents, and its
 * recharge button reports a view tagged with the item. The second test reuses a fund row as
 * convertView for an item with no products, to check that the old product lines are cleared.
 */
package com.evvinia.sdkwallet.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.data.json.RequestParams;
import com.evvinia.sdkwallet.product.FinanceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinanceListAdapterTest {

    @Test
    public void bindsProductAndBalanceRowsAndReportsClicks() {
        Context context = RuntimeEnvironment.getApplication();
        FinanceItem fund = new FinanceItem(new RequestParams("{\"XSLX\":2,\"CPLX\":\"C\",\"ZCP\":[{\"CPLX\":\"C\","
                + "\"JJMC\":\"稳健基金\",\"XSZT\":\"2\",\"XSKSRQ\":\"20240315\",\"SYL\":4.125,\"CPMC\":\"七日年化\"}]}"));
        FinanceItem balance = new FinanceItem(new RequestParams("{\"XSLX\":2,\"CPLX\":\"F\",\"SFKH\":\"1\","
                + "\"ZHZT\":\"1\",\"YE\":123456,\"SYL\":2.5,\"FXLX\":\"0\",\"ZY\":\"理财宝\"}"));
        FinanceListAdapter adapter = new FinanceListAdapter(context, new ArrayList<>(Arrays.asList(fund, balance)));
        // Clicks are collected so the tags the adapter sets can be checked afterwards.
        final List<View> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new FinanceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                clicked.add(v);
            }
        });
        ViewGroup parent = new FrameLayout(context);

        View fundRow = adapter.getView(0, null, parent);
        assertEquals("基金", ((TextView) fundRow.findViewById(R.id.tv_title_name)).getText().toString());
        // The sale start is cut to month and day joined by a dot, followed by the on-sale suffix.
        assertEquals("03.15开售", ((TextView) fundRow.findViewById(R.id.tv_state)).getText().toString());
        // The rate 4.125 is rounded to two decimals and shows as 4.13.
        assertEquals("4.13", ((TextView) fundRow.findViewById(R.id.tv_body_qrsy)).getText().toString());
        fundRow.findViewById(R.id.ll_child_item).performClick();
        // The fund child's tag is the row position as an Integer, so it equals 0.
        assertEquals(0, clicked.get(0).getTag());

        View balanceRow = adapter.getView(1, null, parent);
        // The balance 123456 is in cents and is formatted with a thousands separator as 1,234.56.
        assertEquals("1,234.56", ((TextView) balanceRow.findViewById(R.id.tv_lcb_blance)).getText().toString());
        assertEquals(View.VISIBLE, balanceRow.findViewById(R.id.tv_lcb_recharge).getVisibility());
        balanceRow.findViewById(R.id.tv_lcb_recharge).performClick();
        // The recharge button carries the item itself, so the check is by identity.
        assertSame(balance, clicked.get(1).getTag());
    }

    @Test
    public void reusedRowDropsThePreviousProductLines() {
        Context context = RuntimeEnvironment.getApplication();
        FinanceItem fund = new FinanceItem(new RequestParams("{\"XSLX\":2,\"CPLX\":\"C\",\"ZCP\":[{\"CPLX\":\"C\","
                + "\"JJMC\":\"稳健基金\",\"XSZT\":\"2\",\"XSKSRQ\":\"20240315\",\"SYL\":4.125,\"CPMC\":\"七日年化\"}]}"));
        FinanceItem noFunds = new FinanceItem(new RequestParams("{\"XSLX\":2,\"CPLX\":\"C\",\"ZCP\":[]}"));
        FinanceListAdapter adapter = new FinanceListAdapter(context, new ArrayList<>(Arrays.asList(fund, noFunds)));
        ViewGroup parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        // Passing the fund row back as convertView makes the adapter reuse it for the item with an
        // empty product list.
        row = adapter.getView(1, row, parent);
        // The detail container must have no children, so the lines added for the previous product
        // do not linger.
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_finance_detail)).getChildCount());
    }
}
