package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

import java.util.List;

/**
 * Response envelope of /api/cms/carousel; data is the banner list.
 */
public class BannerResponse extends BaseResponse {
    private List<BannerEntity> data;

    public List<BannerEntity> getData() {
        return data;
    }
}
