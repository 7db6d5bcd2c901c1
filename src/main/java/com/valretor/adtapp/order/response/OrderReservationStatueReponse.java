package com.valretor.adtapp.order.response;

/**
 * Like AllOrderStatueResponse it does not extend BaseResponse. data holds the reservation counts.
 */
public class OrderReservationStatueReponse {
    private OrderReservationStatueEntity data;

    public OrderReservationStatueEntity getData() {
        return data;
    }
}
