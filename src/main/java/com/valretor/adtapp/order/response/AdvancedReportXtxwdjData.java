package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * One xtxwdj group: a title and its labelled lists.
 */
public class AdvancedReportXtxwdjData {
    private String title;
    private List<AdvancedReportXtxwdjDataData> data;

    public String getTitle() {
        return title;
    }

    public List<AdvancedReportXtxwdjDataData> getData() {
        return data;
    }
}
