/*
 * Adds a UserReportBody to BaseResponse; getData returns null when the body is absent.
 */
package com.valretor.adtapp.order.response;

import com.valretor.adtapp.base.response.BaseResponse;

/**
 * Response envelope of /api/order/getOrderAnalysisInfo.
 */
public class UserReportResponse extends BaseResponse {
    private UserReportBody data;

    public UserReportBody getData() {
        return data;
    }
}
