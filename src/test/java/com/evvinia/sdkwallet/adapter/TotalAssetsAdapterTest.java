/*
 * Builds TotalAssetsAdapter with a total row (vType 1) and a two-cell row (vType 3), then checks
 * the text and the listener events. The total row formats the total assets and the bonus from
 * cents, and unchecking its eye box reports false through showAmount. The cell row counts the left
 * list's cards and shows the right cell's available balance; clicking the right cell reports a
 * view tagged with its PersonalAssetsVo.
 */
package com.evvinia.sdkwallet.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.net.json.RequestParams;
import com.evvinia.sdkwallet.vo.AccountsInfoVo;
import com.evvinia.sdkwallet.vo.PersonalAssetsVo;
import com.evvinia.sdkwallet.vo.TotalAssetsItemVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TotalAssetsAdapterTest {

    @Test
    public void bindsTotalAndCellsAndReportsClicks() {
        Context context = RuntimeEnvironment.getApplication();
        TotalAssetsItemVo total = new TotalAssetsItemVo();
        total.vType = 1;
        total.isShow = true;
        // Amounts are in cents: 123456 shows as 1,234.56 and 12 as 0.12.
        total.totalAssets = 123456;
        total.totalBonus = 12;
        TotalAssetsItemVo cells = new TotalAssetsItemVo();
        cells.vType = 3;
        cells.isShow = true;
        // Two entries of kind 4 give the left cell a count of 2 张.
        cells.left = Arrays.asList(new AccountsInfoVo(4, "银行卡"), new AccountsInfoVo(4, "银行卡"));
        // KYYE 500 is shown as 5.00元, so it is treated as cents like the other amounts.
        PersonalAssetsVo lcb = new PersonalAssetsVo(new RequestParams("{\"LCBK\":\"B\",\"KYYE\":\"500\",\"CXJG\":\"0\"}"));
        cells.right = lcb;
        TotalAssetsAdapter adapter = new TotalAssetsAdapter(context, Arrays.asList(total, cells));
        // Both callbacks append to one list so their order can be checked: the eye toggle first,
        // then the cell click.
        final List<Object> events = new ArrayList<>();
        adapter.setListener(new TotalAssetsAdapter.AssetsCellListener() {
            @Override
            public void showAmount(boolean isChecked) {
                events.add(isChecked);
            }

            @Override
            public void onCellClick(View v) {
                events.add(v.getTag());
            }
        });
        FrameLayout parent = new FrameLayout(context);

        View totalRow = adapter.getView(0, null, parent);
        assertEquals("1,234.56", ((TextView) totalRow.findViewById(R.id.tv_total_asset)).getText().toString());
        assertEquals("昨日收益0.12元", ((TextView) totalRow.findViewById(R.id.tv_total_zr_bonus)).getText().toString());
        ((CheckBox) totalRow.findViewById(R.id.iv_eye)).setChecked(false);

        View cellRow = adapter.getView(1, null, parent);
        View left = cellRow.findViewById(R.id.layout_left);
        View right = cellRow.findViewById(R.id.layout_right);
        assertEquals("2 张", ((TextView) left.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("5.00元", ((TextView) right.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("银行理财宝", ((TextView) right.findViewById(R.id.tv_name)).getText().toString());
        // The click goes to the whole right layout, which carries the tag.
        right.performClick();

        // setChecked fires only when the state changes, so this false event shows the box started
        // out checked.
        assertEquals(false, events.get(0));
        assertSame(lcb, events.get(1));
    }
}
