package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

/**
 * Response envelope of /api/product/list; data is the package list.
 */
public class ProductResponse extends BaseResponse {
    private List<ProductEntity> data;

    public List<ProductEntity> getData() {
        return data;
    }
}
