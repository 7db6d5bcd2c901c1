package com.valretor.adtapp.order.response;

/**
 * One line of the report summary.
 */
public class ReportSummaryEntity {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
