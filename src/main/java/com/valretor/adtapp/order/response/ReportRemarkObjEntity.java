package com.valretor.adtapp.order.response;

/**
 * The analyst's remark on the report. The JSON keys are snake_case.
 */
public class ReportRemarkObjEntity {
    private String personnel_name;
    private String occupation_type;
    private String avatar;
    private String remark;

    public String getPersonnel_name() {
        return personnel_name;
    }

    public String getOccupation_type() {
        return occupation_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark() {
        return remark;
    }
}
