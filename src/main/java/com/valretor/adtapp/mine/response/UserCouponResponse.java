/*
 * Extends BaseResponse with a single UserCouponEntity payload, stored and returned unchanged
 * through its data accessors.
 */
package com.valretor.adtapp.mine.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class UserCouponResponse extends BaseResponse {

    private UserCouponEntity data;

    public UserCouponEntity getData() {
        return data;
    }

    public void setData(UserCouponEntity data) {
        this.data = data;
    }
}
