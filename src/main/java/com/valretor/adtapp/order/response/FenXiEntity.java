/*
 * Pairs two String values, data and jy, with plain accessors and no checks, so either can be null.
 */
package com.valretor.adtapp.order.response;

public class FenXiEntity {
    private String data;
    private String jy;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getJy() {
        return jy;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }
}
