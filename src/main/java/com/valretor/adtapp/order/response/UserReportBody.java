package com.valretor.adtapp.order.response;

/**
 * The quantitative report, whose keys are those of AdvancedReportData.
 */
public class UserReportBody extends AdvancedReportData {
}
