/*
 * Carries a list of EvaluatorEntity as the data payload of a BaseResponse, for EvaluatorListView.
 */
package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

public class EvaluatorResponse extends BaseResponse {


    private List<EvaluatorEntity> data;

    public List<EvaluatorEntity> getData() {
        return data;
    }

    public void setData(List<EvaluatorEntity> data) {
        this.data = data;
    }

}
