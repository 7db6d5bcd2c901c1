/*
 * Holds one timeline node's times, places, contact details and remarks, all as strings, with one
 * getter each.
 */
package com.valretor.adtapp.order.response;

import java.io.Serializable;

/**
 * One node of an entry's timeline. Serializable because CollectInfoEntity carries it in fragment
 * arguments.
 */
public class OrderNodeEntity implements Serializable {
    /**
     * Every field is a String, and String is Serializable, so the whole node can be written into
     * arguments as it is.
     */
    private String useTime;
    private String time;
    /**
     * updateTime and updateAddress are kept next to time and address, so a node holds both the
     * first and the changed value.
     */
    private String updateTime;
    private String address;
    private String updateAddress;
    private String name;
    private String phone;
    private String analysisRemark;
    private String commentContent;

    public String getUseTime() {
        return useTime;
    }

    public String getTime() {
        return time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAddress() {
        return address;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAnalysisRemark() {
        return analysisRemark;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
