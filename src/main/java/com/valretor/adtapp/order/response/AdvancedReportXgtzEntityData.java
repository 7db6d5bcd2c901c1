package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * One xgtz item: a title, its rate in percent and its messages.
 */
public class AdvancedReportXgtzEntityData {
    private String title;
    private Integer rate;
    private List<AdvancedReportMsgEntity> data;

    public String getTitle() {
        return title;
    }

    public Integer getRate() {
        return rate;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }
}
