/*
 * Classifies integer report-type codes against AdtAppConstant values. The is*Report checks match
 * one exact type, and the isExistence* checks also accept the combined TYPE_REPORT_ALL code. The
 * *Setting checks test a system setting value against its own setting constants. Every method is
 * static and keeps no state.
 */
package com.valretor.adtapp.order.util;

import com.valretor.adtapp.constant.AdtAppConstant;

/**
 * @desc: 报告状态工具类
 */
public class ReportStatusUtil {
    //判断是否拥有简单报告
    public static boolean isSimpleReport(Integer type) {
        // Null is rejected first so the comparison never receives null; the same guard opens every
        // Integer check below.
        if (type == null)
            return false;
        return type == AdtAppConstant.TYPE_REPORT_SIMPLE;
    }


    //判断是否拥有复杂报告
    public static boolean isComplexReport(Integer type) {
        if (type == null)
            return false;
        return type == AdtAppConstant.TYPE_REPORT_COMPLEX;
    }

    //是否有学生报告
    public static boolean isStudentReport(Integer type) {
        if (type == null)
            return false;
        return type == AdtAppConstant.TYPE_REPORT_STUDENT;
    }

    //判断是否拥有一键报告
    public static boolean isAllReport(Integer type) {
        if (type == null)
            return false;
        return type == AdtAppConstant.TYPE_REPORT_ALL;
    }

    //判断该结果是否存在简单报告
    public static boolean isExistenceSimpleReport(Integer type) {
        if (type == null)
            return false;
        // The combined ALL code counts as having a simple report, alongside the exact SIMPLE code;
        // the complex and student checks below follow the same pattern.
        return type == AdtAppConstant.TYPE_REPORT_SIMPLE || type == AdtAppConstant.TYPE_REPORT_ALL;
    }

    //判断该结果是否存在复杂报告
    public static boolean isExitenceComplexReport(Integer type) {
        if (type == null)
            return false;
        return type == AdtAppConstant.TYPE_REPORT_COMPLEX || type == AdtAppConstant.TYPE_REPORT_ALL;
    }

    //判断该结果是否存在学生报告
    public static boolean isExistenceStudentReport(Integer type) {
        if (type == null)
            return false;
        return type == AdtAppConstant.TYPE_REPORT_STUDENT || type == AdtAppConstant.TYPE_REPORT_ALL;
    }

    //该系统设置中是否有复杂报告
    public static boolean isComplexReportSetting(int reportType){
        return reportType == AdtAppConstant.TYPE_REPORT_SETTING_ALL || reportType == AdtAppConstant.TYPE_REPORT_SETTING_COMPLEX;
    }

    //判断是否还有报告未获取
    public static boolean isHaveNotReport(int reportSetting,int reportNum){
        // A setting of zero or below never has a pending report; otherwise a reportNum of zero
        // always does.
        if (reportSetting <= 0) return false;
        if (reportNum == 0) return true;

        // Beyond zero, only these pairs are pending: setting 2 with 1 report, and setting 3 with 1
        // or 2. For example, setting 3 with 2 returns true, setting 2 with 2 returns false, and
        // setting 1 with 1 falls through to false.
        if (reportSetting == 2 && reportNum == 1) return true;

        if (reportSetting == 3 && reportNum == 1) return true;

        return reportSetting == 3 && reportNum == 2;
    }

    //该系统设置中是否有简单报告
    public static boolean isSimpleReportSetting(int reportType){
        return reportType == AdtAppConstant.TYPE_REPORT_SETTING_ALL || reportType == AdtAppConstant.TYPE_REPORT_SETTING_SIMPLE;
    }

    //判断该系统设置是否存在学生报告
    public static boolean isStuldentReportSetting(int reportType){
        return reportType == AdtAppConstant.TYPE_REPORT_SETTING_ALL || reportType == AdtAppConstant.TYPE_REPORT_SETTING_STUDENT;
    }

}
