package com.valretor.adtapp.order.fragment;

import com.valretor.adtapp.order.response.AdvancedReportMsgEntity;

import java.util.List;

/**
 * One sdgy group: a title and its messages. The report screens import it from this package.
 */
public class AdvancedReportSdgyEntityDataData {
    private String title;
    private List<AdvancedReportMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }
}
