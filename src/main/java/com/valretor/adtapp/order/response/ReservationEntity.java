/*
 * Holds a reservation's time, address, name and phone, and keeps the updated time and address
 * apart from the first ones.
 */
package com.valretor.adtapp.order.response;

/**
 * A collection or analysis reservation. A non-empty updateTime/updateAddress replaces time/address.
 */
public class ReservationEntity {
    /**
     * Nothing here merges the pairs; each getter returns its own field, so the caller chooses
     * between the updated and the first value.
     */
    private String updateTime;
    private String time;
    private String updateAddress;
    private String address;
    private String name;
    private String phone;

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTime() {
        return time;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
