/*
 * Tests the Aip account-order screen. The query reply is fed by hand with an order list and a card
 * number, then the list is laid out so view holders exist. The drag is made by calling the touch
 * helper's callback directly, and the rows are checked after a relayout. Saving then ends with the
 * screen finishing, because of the order query that was refused at start.
 */
package com.evvinia.sdkwallet.activity.paycodenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.net.entity.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnionpayAccountOrderSettingActivityAipTest {

    /**
     * Reads the name label of the row at a position. The list must be measured and laid out first,
     * or that position has no view holder.
     */
    private static String label(RecyclerView list, int pos) {
        return ((TextView) list.findViewHolderForAdapterPosition(pos).itemView
                .findViewById(R.id.tv_account_order_name)).getText().toString();
    }

    @Test
    public void dragReordersAndSaveIsRefused() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        UnionpayAccountOrderSettingActivityAip a = Robolectric.buildActivity(UnionpayAccountOrderSettingActivityAip.class).setup().get();
        // Idling first lets the order query started by the screen complete before the hand-fed
        // reply is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        a.onActionCompleted(new RequestParams("{\"ZFSX\":\"12,17,94\",\"DZZH\":\"6222021234567890\"}"), "queryAccountOrder");
        RecyclerView list = a.findViewById(R.id.pay_account_list);
        // Robolectric does not lay out views on its own, so the list is measured and laid out at
        // 1000 by 1000 pixels to bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("6222**** ****7890", ((TextView) a.findViewById(R.id.tv_unionpay_yun_account)).getText().toString());
        // With order 12,17,94, the first row is the bank-card entry.
        assertEquals("银行卡", label(list, 0));

        // Drag the first row below the second, as the touch helper reports it.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // ItemTouchHelper keeps its callback in a private field. It is read by reflection so
        // onMove can be called the way a real drag would.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // Laying out again rebinds the rows after the adapter moved its items.
        list.layout(0, 0, 1000, 1000);
        assertEquals("钱包余额", label(list, 0));
        assertEquals("银行卡", label(list, 1));

        a.findViewById(R.id.tv_do_set_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order query the stand-in refused at start closes the screen, so no empty order can
        // be saved over the stored one.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyAccountNumberShowsEmpty() {
        TlWalletSdk.getInstance().initialize(RuntimeEnvironment.getApplication());
        UnionpayAccountOrderSettingActivityAip a = Robolectric.buildActivity(UnionpayAccountOrderSettingActivityAip.class).setup().get();
        // An empty DZZH gives an empty account line, not a masked string.
        a.onActionCompleted(new RequestParams("{\"ZFSX\":\"12\",\"DZZH\":\"\"}"), "queryAccountOrder");
        assertEquals("", ((TextView) a.findViewById(R.id.tv_unionpay_yun_account)).getText().toString());
    }
}
