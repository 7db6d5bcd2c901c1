/*
 * Adds a PresentationData body to BaseResponse; getData returns null when there is none.
 */
package com.valretor.adtapp.order.response;

import com.valretor.adtapp.base.response.BaseResponse;

/**
 * Response envelope of /api/order/analysis.
 */
public class PresentationResponse extends BaseResponse {
    private PresentationData data;

    public PresentationData getData() {
        return data;
    }
}
