/*
 * Wraps one AdvancedReportData as the data field on top of BaseResponse; data stays null until
 * setData runs.
 */
package com.valretor.adtapp.order.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class AdvancedReportResponse extends BaseResponse {
    private AdvancedReportData data;

    public AdvancedReportData getData() {
        return data;
    }

    public void setData(AdvancedReportData data) {
        this.data = data;
    }
}
