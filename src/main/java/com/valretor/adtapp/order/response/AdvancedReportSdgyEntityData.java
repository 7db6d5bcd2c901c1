/*
 * Wraps a list of sdgy groups; getData returns that list as is, null when absent.
 */
package com.valretor.adtapp.order.response;

import com.valretor.adtapp.order.fragment.AdvancedReportSdgyEntityDataData;

import java.util.List;

/**
 * One sdgy data element: its groups.
 */
public class AdvancedReportSdgyEntityData {
    private List<AdvancedReportSdgyEntityDataData> data;

    public List<AdvancedReportSdgyEntityDataData> getData() {
        return data;
    }
}
