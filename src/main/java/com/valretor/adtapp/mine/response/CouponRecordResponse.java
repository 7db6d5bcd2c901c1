/*
 * Extends BaseResponse with a list of CouponRecordEntity rows as its data payload, stored and
 * returned as given.
 */
package com.valretor.adtapp.mine.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

public class CouponRecordResponse extends BaseResponse {


    private List<CouponRecordEntity> data;

    public List<CouponRecordEntity> getData() {
        return data;
    }

    public void setData(List<CouponRecordEntity> data) {
        this.data = data;
    }

}
