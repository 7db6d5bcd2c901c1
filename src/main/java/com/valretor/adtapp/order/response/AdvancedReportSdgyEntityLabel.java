package com.valretor.adtapp.order.response;

/**
 * One sdgy label: a share in percent and its title.
 */
public class AdvancedReportSdgyEntityLabel {
    private Double number;
    private String title;

    public Double getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
