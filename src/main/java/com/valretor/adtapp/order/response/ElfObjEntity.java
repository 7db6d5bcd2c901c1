package com.valretor.adtapp.order.response;

/**
 * The report's figure: cover is an image path for ApiConstant.getVisitImgUrl.
 */
public class ElfObjEntity {
    private String cover;
    private String description;

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }
}
