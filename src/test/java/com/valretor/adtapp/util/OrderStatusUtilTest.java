/*
 * Checks the three OrderStatusUtil label functions against status codes: the labels of the order
 * lists, of the reservation list and of the order detail. These are plain JUnit tests with no
 * Android runtime.
 */
package com.valretor.adtapp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The status labels the order lists, the reservation list and the order detail show.
 */
public class OrderStatusUtilTest {

    @Test
    public void listLabelsFollowTheStatusBuckets() {
        // The codes form buckets: 3 and 12 share a label, as do 13 and 32, and 33 and 40. Code 34
        // goes back to the analysis label, so the labels do not follow ranges of codes.
        assertEquals("待支付", OrderStatusUtil.getListOrderStatusDesc(1));
        assertEquals("支付失败", OrderStatusUtil.getListOrderStatusDesc(2));
        assertEquals("待采集", OrderStatusUtil.getListOrderStatusDesc(3));
        assertEquals("待采集", OrderStatusUtil.getListOrderStatusDesc(12));
        assertEquals("待分析", OrderStatusUtil.getListOrderStatusDesc(13));
        assertEquals("待分析", OrderStatusUtil.getListOrderStatusDesc(32));
        assertEquals("已出报告订单", OrderStatusUtil.getListOrderStatusDesc(33));
        assertEquals("待分析", OrderStatusUtil.getListOrderStatusDesc(34));
        assertEquals("已出报告订单", OrderStatusUtil.getListOrderStatusDesc(40));
    }

    @Test
    public void reservationLabelsNameTheReservationSteps() {
        // Codes 10 and 30 name a reservation still to be made, while 11 and 31 name the step that
        // comes after it. Code 0 falls back to "未知".
        assertEquals("待采集预约", OrderStatusUtil.getAppFollowStatusDesc(10));
        assertEquals("待采集", OrderStatusUtil.getAppFollowStatusDesc(11));
        assertEquals("待分析预约", OrderStatusUtil.getAppFollowStatusDesc(30));
        assertEquals("待分析", OrderStatusUtil.getAppFollowStatusDesc(31));
        assertEquals("待分析", OrderStatusUtil.getAppFollowStatusDesc(34));
        assertEquals("已出报告", OrderStatusUtil.getAppFollowStatusDesc(33));
        assertEquals("未知", OrderStatusUtil.getAppFollowStatusDesc(0));
    }

    @Test
    public void detailLabelsNameTheLastStepReached() {
        // Each label names the step last reached. Code 3, which has no step of its own, gets the
        // collection label.
        assertEquals("采集预约", OrderStatusUtil.getDetailOrderStatusDesc(11));
        assertEquals("完成判读", OrderStatusUtil.getDetailOrderStatusDesc(22));
        assertEquals("报告附言", OrderStatusUtil.getDetailOrderStatusDesc(33));
        assertEquals("全部完成", OrderStatusUtil.getDetailOrderStatusDesc(40));
        assertEquals("待采集", OrderStatusUtil.getDetailOrderStatusDesc(3));
    }
}
