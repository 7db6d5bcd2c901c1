/*
 * Carries one GeneratesignEntity as the data payload of a BaseResponse.
 */
package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class GeneratesignResponse extends BaseResponse {


    private GeneratesignEntity data;

    public GeneratesignEntity getData() {
        return data;
    }

    public void setData(GeneratesignEntity data) {
        this.data = data;
    }

}
