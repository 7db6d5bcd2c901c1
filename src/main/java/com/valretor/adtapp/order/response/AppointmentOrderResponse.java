/*
 * Wraps a list of AppointmentOrderEntity on top of BaseResponse; data stays null until setData
 * runs, and it then holds the list reference it was given.
 */
package com.valretor.adtapp.order.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

public class AppointmentOrderResponse extends BaseResponse {
    private List<AppointmentOrderEntity> data;

    public List<AppointmentOrderEntity> getData() {
        return data;
    }

    public void setData(List<AppointmentOrderEntity> data) {
        this.data = data;
    }
}
