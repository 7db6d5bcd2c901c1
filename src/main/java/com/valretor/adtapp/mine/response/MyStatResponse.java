/*
 * Extends BaseResponse with a single MyStatEntity payload, stored and returned unchanged through
 * its data accessors.
 */
package com.valretor.adtapp.mine.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class MyStatResponse extends BaseResponse {


    private MyStatEntity data;

    public MyStatEntity getData() {
        return data;
    }

    public void setData(MyStatEntity data) {
        this.data = data;
    }
}
