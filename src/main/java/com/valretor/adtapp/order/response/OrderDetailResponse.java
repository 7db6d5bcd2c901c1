/*
 * Wraps a single OrderDetailEntity as the data of a BaseResponse, stored and returned by
 * reference.
 */
package com.valretor.adtapp.order.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class OrderDetailResponse extends BaseResponse{

    private OrderDetailEntity data;

    public OrderDetailEntity getData() {
        return data;
    }

    public void setData(OrderDetailEntity data) {
        this.data = data;
    }
}
