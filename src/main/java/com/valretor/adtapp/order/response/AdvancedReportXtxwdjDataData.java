package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * One labelled list of messages inside an xtxwdj group.
 */
public class AdvancedReportXtxwdjDataData {
    private String label;
    private List<AdvancedReportMsgEntity> data;

    public String getLabel() {
        return label;
    }

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }
}
