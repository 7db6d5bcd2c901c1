/*
 * Shared app-wide constants and one cache-path helper. They cover labels for collection-user
 * categories, and integer codes for identity, sex, report type and setting, order states,
 * appointment states and payment methods. Report types run from 1 to 4. Report settings use the
 * same 1 to 4 and add 0 for none. Order request codes run from -1, meaning all, through 9.
 * Order-plus codes 1 to 3 are payment states, and the rest mostly cluster in tens: 10s for
 * collection, 20s for interpretation, 30s for analysis and 40 for comments. Because several groups
 * reuse small integers, a value only means something alongside the group it is compared with.
 */
package com.valretor.adtapp.constant;

import android.content.Context;

public class AdtAppConstant {

    // 不需要要加到公共库的接口码
    public static final int FLAG_DONT_HANDLER = 666;

    /**
     * Labels are school student, enterprise or public institution or government agency, and other.
     * Positions 0 to 2 coincide with TYPE_IDENTITY_STUDENT, TYPE_IDENTITY_OFFICE and
     * TYPE_IDENTITY_OTHER.
     */
    public static final String[] COLLECT_USER_TYPE_NAME = {"在校学生", "企事业单位及政府机构", "其他"};

    /**
     * Occupation labels are freelance, young child, retired and other.
     */
    public static final String[] COLLECT_OCCUPATION_NAME = {"自由职业", "幼童", "已退休", "其他"};

    /**
     * Identity codes are 0 for student, 1 for enterprise or government, and 2 for other.
     */
    public static final int TYPE_IDENTITY_STUDENT = 0;

    public static final int TYPE_IDENTITY_OFFICE = 1;

    public static final int TYPE_IDENTITY_OTHER = 2;

    // 默认每页展示数据的条数
    public static final int NUM_DEFAULT_PRE_ITEM = 10;

    /**
     * -1 keeps "no sex set" apart from the 0 and 1 codes for man and woman.
     */
    public static final int SEX_NONE = -1;
    public static final int SEX_MAN = 0;
    public static final int SEX_WOMAN = 1;

    // 简单测评
    public static final int TYPE_REPORT_SIMPLE = 1;
    // 详细论地
    public static final int TYPE_REPORT_COMPLEX = 2;
    // 学生测评
    public static final int TYPE_REPORT_STUDENT = 3;
    // 全能测评
    public static final int TYPE_REPORT_ALL = 4;
    // 简单测评
    public static final int TYPE_REPORT_SETTING_SIMPLE = 1;
    // 详细论地
    public static final int TYPE_REPORT_SETTING_COMPLEX = 2;
    // 学生测评
    public static final int TYPE_REPORT_SETTING_STUDENT = 3;
    // 全能测评
    public static final int TYPE_REPORT_SETTING_ALL = 4;
    // 无测评
    public static final int TYPE_REPORT_SETTING_NONE = 0;

    // 全部订单
    public static final int TYPE_REQUEST_ORDER_ALL = -1;
    // 待取样
    public static final int TYPE_REQUEST_ORDER_WAIT_COLLECTION = 1;
    // 待解读
    public static final int TYPE_REQUEST_ORDER_WAIT_INTERPRETATION = 2;
    // 待分析
    public static final int TYPE_REQUEST_ORDER_WAIT_ANALYSIS = 3;
    // 已报告
    public static final int TYPE_REQUEST_ORDER_REPORTED = 4;
    // 待评价
    public static final int TYPE_REQUEST_ORDER_WAIT_COMMENT = 5;
    // 已评价
    public static final int TYPE_REQUEST_ORDER_ALEADY_COMMENT = 6;
    // 待预约取样
    public static final int TYPE_REQUEST_ORDER_WAIT_APPOINTMENT_COLLECTION = 7;
    // 待预约分析
    public static final int TYPE_REQUEST_ORDER_WAIT_APPOINTMENT_ANALYSIS = 8;
    // 待支付
    public static final int TYPE_REQUEST_ORDER_WAIT_PAY = 9;

    /**
     * Appointment-state codes 1 and 2 form a separate scale from the order request codes above,
     * where 7 and 8 mean waiting for collection and analysis appointments.
     */
    public static final int TYPE_STATE_WAIT_APPOINTMENT_COLLECTION = 1;

    public static final int TYPE_STATE_WAIT_APPOINTMENT_ANALYSIS = 2;


    // 全部订单
    public static final int TYPE_ORDER_PLUS_ALL = -1;
    // 待预约取样
    public static final int TYPE_ORDER_PLUS_WAIT_APPOINTMENT_COLLECTION = 10;
    // 再预约预约
    public static final int TYPE_ORDER_PLUS_AGAIN_COLLECTION = 12;
    // 已完成预约取样
    public static final int TYPE_ORDER_PLUS_COMPLETE_APPOINTMENT_COLLECTION = 11;
    // 待取样
    public static final int TYPE_ORDER_PLUS_PAYMENT_NOT_RECEIVED_COLLECTION = 4;
    // 已完成取样
    public static final int TYPE_ORDER_PLUS_COMPLETE_COLLECTION = 13;
    // 待解读与待分析组合
    public static final int TYPE_ORDER_PLUS_PAYMENT_NOT_RECEIVED_INTERPRETATION = 14;
    // 待解读
    public static final int TYPE_ORDER_PLUS_WAIT_INTERPRETATION = 20;
    // 再预约解读
    public static final int TYPE_ORDER_PLUS_AGAIN_INTERPRETATION = 21;
    // 已完成解读
    public static final int TYPE_ORDER_PLUS_COMPLETE_INTERPRETATION = 22;
    // 待分析
    public static final int TYPE_ORDER_PLUS_PAYMENT_NOT_RECEIVED_ANALYSIS = 23;
    // 待预约分析
    public static final int TYPE_ORDER_PLUS_WAIT_APPOINTMENT_ANALYSIS = 30;
    // 已完成预约分析
    public static final int TYPE_ORDER_PLUS_COMPLETE_APPOINTMENT_ANALYSIS = 31;
    // 已完成完整版模型审核
    public static final int TYPE_ORDER_PLUS_COMPLETE_COMPLETION_APPENDIX_AUDITED = 32;
    // 已完成再预约后稿分析
    public static final int TYPE_ORDER_PLUS_COMPLETE_POSTSCRIPT_ANALYSIS = 33;
    // 再预约后稿
    public static final int TYPE_ORDER_PLUS_AGAIN_POSTSCRIPT = 34;
    // 待付款
    public static final int TYPE_ORDER_PLUS_WAIT_PAY = 1;
    // 已完成评论
    public static final int TYPE_ORDER_PLUS_COMPLETE_COMMENT = 40;
    // 支付失败
    public static final int TYPE_ORDER_PLUS_FAIL_PAY = 2;
    // 支付成功
    public static final int TYPE_ORDER_PLUS_SUCCESS_PAY = 3;

    /**
     * Payment method codes are 1 to 3. These are the same values the order-plus constants above
     * use for waiting, failed and successful payment.
     */
    public static final int TYPE_PAY_WX = 1;
    public static final int TYPE_PAY_ZFB = 2;
    public static final int TYPE_PAY_BANK_CARD = 3;

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * Returns the absolute path of the app's internal cache directory for the given Context, which
     * must not be null.
     */
    public static String getCacheRootFilePath(Context mContext) {
        return mContext.getCacheDir().getAbsolutePath();
    }

}
