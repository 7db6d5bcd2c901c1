package com.valretor.adtapp.evaluation.response;

/**
 * One home carousel item. cover is an image path for ApiConstant.getVisitImgUrl.
 */
public class BannerEntity {
    private String cover;

    public String getCover() {
        return cover;
    }
}
