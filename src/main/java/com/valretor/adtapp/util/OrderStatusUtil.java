/*
 * Maps integer order states to Chinese labels, and each method groups the states in its own way.
 * The full name uses exact codes, the detail view uses milestone codes, and the list and follow-up
 * views use ranges. The comparisons unbox the Integer argument, so null throws
 * NullPointerException.
 */
package com.valretor.adtapp.util;

public class OrderStatusUtil {

    /**
     * Matches exact codes only; any code not listed, such as 0 or 35, returns "未知".
     */
    public static String getStatusName(Integer orderState) {
        return 1 == orderState
                ? "待支付"
                : 2 == orderState
                ? "支付失败"
                : 3 == orderState
                ? "支付成功"
                : 4 == orderState
                ? "采集未接单"
                : 10 == orderState
                ? "待采集预约"
                : 11 == orderState
                ? "待采集"
                : 12 == orderState
                ? "重新采集"
                : 13 == orderState
                ? "采集完成"
                : 14 == orderState
                ? "判读未接单"
                : 20 == orderState
                ? "待判读"
                : 21 == orderState
                ? "重新判读"
                : 22 == orderState
                ? "判读完成"
                : 23 == orderState
                ? "分析未接单"
                : 30 == orderState
                ? "待分析预约"
                : 31 == orderState
                ? "待分析"
                : 32 == orderState
                ? "完成分析待审核"
                : 33 == orderState
                ? "分析附言完成"
                : 40 == orderState
                ? "完成评价"
                : 34 == orderState
                ? "重新分析"
                : "未知";
    }

    /**
     * Only seven milestone codes get their own text; every other value, including 1, 10 and 34,
     * falls through to "待采集".
     */
    public static String getDetailOrderStatusDesc(Integer orderState) {
        return 40 == orderState
                ? "全部完成"
                : 33 == orderState
                ? "报告附言"
                : 32 == orderState
                ? "完成分析"
                : 31 == orderState
                ? "分析预约"
                : 22 == orderState
                ? "完成判读"
                : 13 == orderState
                ? "完成采集"
                : 11 == orderState
                ? "采集预约"
                : "待采集";
    }

    /**
     * Ranges are tested from the top down. Codes of 33 and above, except 34, give "已出报告订单". Codes
     * 13 to 32, plus 34, give "待分析", and 3 to 12 give "待采集". Code 2 gives "支付失败", and 1 or
     * anything lower gives "待支付".
     */
    public static String getListOrderStatusDesc(Integer orderState){
        return orderState >=33 && orderState != 34
                ?"已出报告订单"
                :orderState >=13
                ?"待分析":orderState>=3
                ?"待采集":orderState > 1
                ?"支付失败"
                :"待支付";
    }

    /**
     * The exact codes 1, 2, 10 and 30 are checked before the ranges, so 10 gives "待采集预约" rather
     * than "待采集". Values below 3 other than 1 and 2 give "未知".
     */
    public static String getAppFollowStatusDesc(Integer orderState){
        return 1 == orderState
                ?"待支付"
                :2 == orderState
                ?"支付失败"
                :10 == orderState
                ?"待采集预约"
                :30 == orderState
                ?"待分析预约"
                :orderState == 34
                ?"待分析"
                :orderState>=33
                ?"已出报告":orderState<13
                ?orderState>=3
                ?"待采集":"未知"
                :"待分析";
    }

    /**
     * Works like getAppFollowStatusDesc without the 10 and 30 cases, so 10 yields "待采集" and 30
     * yields "待分析".
     */
    public static String getAppFeatherFollowStatusDesc(Integer orderState){
        return 1 == orderState
                ?"待支付"
                :2 == orderState
                ?"支付失败"
                : orderState == 34
                ?"待分析"
                :orderState>=33
                ?"已出报告"
                :orderState<13
                ?orderState>=3
                ?"待采集":"未知"
                :"待分析";
    }
}
