package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * One item of an sdys block. rate is text, parsed by the view.
 */
public class AdvancedReportSdysEntityData {
    private String title;
    private String dy;
    private String rate;
    private List<AdvancedReportMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public String getDy() {
        return dy;
    }

    public String getRate() {
        return rate;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }
}
