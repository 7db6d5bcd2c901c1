/*
 * Holds the order id, backtrack code and service notify URL for a created order. It implements
 * Serializable, so an instance can be written with Java serialization when all of its fields are
 * strings.
 */
package com.valretor.adtapp.evaluation.response;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {


    /**
     * Plain string values with no checks; each stays null until its setter is called.
     */
    private String orderId;
    private String backtrackCode;
    private String serviceNotifyUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBacktrackCode() {
        return backtrackCode;
    }

    public void setBacktrackCode(String backtrackCode) {
        this.backtrackCode = backtrackCode;
    }

    public String getServiceNotifyUrl() {
        return serviceNotifyUrl;
    }

    public void setServiceNotifyUrl(String serviceNotifyUrl) {
        this.serviceNotifyUrl = serviceNotifyUrl;
    }
}
