/*
 * Carries one CreateOrderEntity as the data payload of a BaseResponse.
 */
package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class CreateOrderResponse extends BaseResponse {


    private CreateOrderEntity data;

    public CreateOrderEntity getData() {
        return data;
    }

    public void setData(CreateOrderEntity data) {
        this.data = data;
    }

}
