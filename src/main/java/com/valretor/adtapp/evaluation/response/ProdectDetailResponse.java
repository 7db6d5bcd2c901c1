/*
 * Carries one ProductEntity as the data payload of a BaseResponse.
 */
package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

public class ProdectDetailResponse extends BaseResponse {

    private ProductEntity data;

    public ProductEntity getData() {
        return data;
    }

    public void setData(ProductEntity data) {
        this.data = data;
    }
}
