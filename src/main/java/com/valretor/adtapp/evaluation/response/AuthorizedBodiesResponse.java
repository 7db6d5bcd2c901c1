/*
 * Wraps a list of AuthorizedBodiesEntity as the data payload of a BaseResponse, which
 * MechanismView can display.
 */
package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

public class AuthorizedBodiesResponse extends BaseResponse {


    private List<AuthorizedBodiesEntity> data;

    public List<AuthorizedBodiesEntity> getData() {
        return data;
    }

    public void setData(List<AuthorizedBodiesEntity> data) {
        this.data = data;
    }
}
