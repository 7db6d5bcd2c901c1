/*
 * Extends BaseResponse with a single ImgEntity payload, stored and returned unchanged through its
 * data accessors.
 */
package com.valretor.adtapp.mine.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class ImgRespose extends BaseResponse {

    private ImgEntity data;

    public ImgEntity getData() {
        return data;
    }

    public void setData(ImgEntity data) {
        this.data = data;
    }
}
