package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * One dyzn list: index 0 holds what shows, index 1 the advice.
 */
public class AdvancedReportSyznEntityData {
    private List<AdvancedReportMsgEntity> data;

    public List<AdvancedReportMsgEntity> getData() {
        return data;
    }
}
