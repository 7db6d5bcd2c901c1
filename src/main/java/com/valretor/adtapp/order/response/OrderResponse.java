package com.valretor.adtapp.order.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

/**
 * Response envelope of the order and report lists; data is one page of rows.
 */
public class OrderResponse extends BaseResponse {
    private List<OrderEntity> data;

    public List<OrderEntity> getData() {
        return data;
    }
}
