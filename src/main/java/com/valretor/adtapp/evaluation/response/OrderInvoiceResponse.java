/*
 * Carries one OrderInvoiceEntity as the data payload of a BaseResponse.
 */
package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class OrderInvoiceResponse extends BaseResponse {

    private OrderInvoiceEntity data;

    public OrderInvoiceEntity getData() {
        return data;
    }

    public void setData(OrderInvoiceEntity data) {
        this.data = data;
    }
}
