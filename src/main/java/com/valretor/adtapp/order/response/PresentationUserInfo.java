/*
 * Holds the report subject's details. Name, phone, school, class and company are text, while
 * gender, user type and occupation are Integer codes.
 */
package com.valretor.adtapp.order.response;

/**
 * The person the simple report is about; the keys are OrderEntity's collect* ones.
 */
public class PresentationUserInfo {
    private String collectName;
    /**
     * collectGender, collectUserType and collectOccupation are boxed, so an absent one reads as
     * null, and unboxing it directly throws NullPointerException.
     */
    private Integer collectGender;
    private String collectPhone;
    private Integer collectUserType;
    private String collectUserSchool;
    private String collectUserClass;
    private String collectCompany;
    private Integer collectOccupation;

    public String getCollectName() {
        return collectName;
    }

    public Integer getCollectGender() {
        return collectGender;
    }

    public String getCollectPhone() {
        return collectPhone;
    }

    public Integer getCollectUserType() {
        return collectUserType;
    }

    public String getCollectUserSchool() {
        return collectUserSchool;
    }

    public String getCollectUserClass() {
        return collectUserClass;
    }

    public String getCollectCompany() {
        return collectCompany;
    }

    public Integer getCollectOccupation() {
        return collectOccupation;
    }
}
