/*
 * Wraps the AllOrderStatueEntity counts; it extends nothing, so it carries only data.
 */
package com.valretor.adtapp.order.response;

public class AllOrderStatueResponse {
    private AllOrderStatueEntity data;

    public AllOrderStatueEntity getData() {
        return data;
    }

    public void setData(AllOrderStatueEntity data) {
        this.data = data;
    }
}
