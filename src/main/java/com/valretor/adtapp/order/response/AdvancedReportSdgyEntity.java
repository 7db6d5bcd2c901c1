/*
 * Pairs a list of AdvancedReportSdgyEntityData with a list of AdvancedReportSdgyEntityLabel; the
 * two lists are set independently, and nothing here keeps their lengths or order in step.
 */
package com.valretor.adtapp.order.response;

import java.util.List;

public class AdvancedReportSdgyEntity {
    private List<AdvancedReportSdgyEntityData> data;
    private List<AdvancedReportSdgyEntityLabel> label;

    public List<AdvancedReportSdgyEntityData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportSdgyEntityData> data) {
        this.data = data;
    }

    public List<AdvancedReportSdgyEntityLabel> getLabel() {
        return label;
    }

    public void setLabel(List<AdvancedReportSdgyEntityLabel> label) {
        this.label = label;
    }
}
