/*
 * Has the same data-plus-label shape as AdvancedReportSdgyEntity, with AdvancedReportXtxwdjData
 * and AdvancedReportXtxwdjLabel elements; the two lists are independent and either may be null.
 */
package com.valretor.adtapp.order.response;

import java.util.List;

public class AdvancedReportXtxwdjEntity {
    private List<AdvancedReportXtxwdjData> data;
    private List<AdvancedReportXtxwdjLabel> label;

    public List<AdvancedReportXtxwdjData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportXtxwdjData> data) {
        this.data = data;
    }

    public List<AdvancedReportXtxwdjLabel> getLabel() {
        return label;
    }

    public void setLabel(List<AdvancedReportXtxwdjLabel> label) {
        this.label = label;
    }
}
