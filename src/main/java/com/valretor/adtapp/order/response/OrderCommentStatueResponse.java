/*
 * Wraps one OrderCommentStatueEntity as data; unlike the other response wrappers here, it does not
 * extend BaseResponse.
 */
package com.valretor.adtapp.order.response;

public class OrderCommentStatueResponse {

    private OrderCommentStatueEntity data;

    public OrderCommentStatueEntity getData() {
        return data;
    }

    public void setData(OrderCommentStatueEntity data) {
        this.data = data;
    }
}
