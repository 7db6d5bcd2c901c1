/*
 * Login response that adds one UserLoginEntity payload, read and written through getData and
 * setData, to BaseResponse.
 */
package com.valretor.adtapp.login.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class UserLoginResponse extends BaseResponse {

    private UserLoginEntity data;

    public UserLoginEntity getData() {
        return data;
    }

    public void setData(UserLoginEntity data) {
        this.data = data;
    }
}
