/*
 * Opens the appointment screen from the mine tab after a reset and login. It checks the two tab
 * titles with their counts, the single row of the first tab, the second tab's list, and the detail
 * opened from one of its rows. Both lists live in one ViewPager, so each is looked up on the
 * current page after a tab switch.
 */
package com.valretor.adtapp.order.activity;

import static com.valretor.adtapp.JobTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valretor.adtapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The appointments of the 我的 tab: collection and analysis, each with its count, its list and a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobTest {

    @Before
    public void setUp() {
        resetServer();
        login();
    }

    @Test
    public void twoTabsWithCountsListAndOpenDetail() {
        Activity appointments = fromMine(R.id.viewReservationNotice);
        assertTrue(appointments instanceof AppointmentOrderActivity);
        View tabs = appointments.findViewById(R.id.tabLayout);
        // The counts in the tab titles come from the server, so the titles are waited on.
        await(() -> text(tabs).equals("采集预约(1)\n分析预约(2)\n"));
        ViewPager pager = appointments.findViewById(R.id.viewPager);
        RecyclerView collection = currentPage(pager).findViewById(R.id.recyclerView);
        assertTrue(text(row(collection, 0)).startsWith("待采集\n姓名:\n李雷\n"));
        assertEquals(1, collection.getAdapter().getItemCount());

        // Switching tabs changes the current page, so the analysis list must be looked up anew.
        tab(appointments, 1).performClick();
        RecyclerView analysis = currentPage(pager).findViewById(R.id.recyclerView);
        // The second row of the analysis list, the one whose detail is opened.
        View row = row(analysis, 1);
        assertTrue(text(row).contains("订单编号:\nO1005-2\n"));
        assertTrue(text(row).contains("预约地点:\n北京市海淀区示例路1号\n"));
        row.findViewById(R.id.tvOrderDetail).performClick();
        Activity detail = follow(appointments);
        assertTrue(detail instanceof OrderDetailActivity);
        ViewPager people = detail.findViewById(R.id.viewPager);
        // The people pager gets its adapter only once the detail has loaded.
        await(() -> people.getAdapter() != null);
        assertEquals(1, people.getAdapter().getCount());
        assertTrue(text(detail.findViewById(R.id.barLayout)).startsWith("分析预约\n"));
        assertTrue(text(currentPage(people)).startsWith("姓名\n韩梅梅\n"));
    }
}
