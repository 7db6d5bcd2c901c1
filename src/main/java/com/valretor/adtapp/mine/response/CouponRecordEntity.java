/*
 * One coupon usage record: a serial number and a use time, both plain strings, each read and
 * written through a getter and setter.
 */
package com.valretor.adtapp.mine.response;

public class CouponRecordEntity {

    private String serialNumber;
    private String useTime;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
}
