/*
 * Extends BaseResponse with a single UserInfoEntity payload, stored and returned unchanged through
 * its data accessors.
 */
package com.valretor.adtapp.mine.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class UserInfoResponse extends BaseResponse {


    private UserInfoEntity data;

    public UserInfoEntity getData() {
        return data;
    }

    public void setData(UserInfoEntity data) {
        this.data = data;
    }
}
