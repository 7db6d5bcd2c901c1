/*
 * Wraps a list of CommonsEntity reviews as the data of a BaseResponse; the list reference is
 * stored and returned as is.
 */
package com.valretor.adtapp.order.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

public class CommonsResponse extends BaseResponse {

    private List<CommonsEntity> data;

    public List<CommonsEntity> getData() {
        return data;
    }

    public void setData(List<CommonsEntity> data) {
        this.data = data;
    }
}
