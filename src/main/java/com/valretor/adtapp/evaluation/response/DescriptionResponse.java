package com.valretor.adtapp.evaluation.response;

import com.valretor.adtapp.base.response.BaseResponse;

/**
 * Response envelope of /api/userClient/additional_desc; data is the plain description text.
 */
public class DescriptionResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
