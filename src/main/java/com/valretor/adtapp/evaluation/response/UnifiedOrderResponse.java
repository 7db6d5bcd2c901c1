/*
 * Carries one UnifiedOrderEntity as the data payload of a BaseResponse.
 */
package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class UnifiedOrderResponse extends BaseResponse {

    private UnifiedOrderEntity data;

    public UnifiedOrderEntity getData() {
        return data;
    }

    public void setData(UnifiedOrderEntity data) {
        this.data = data;
    }
}
