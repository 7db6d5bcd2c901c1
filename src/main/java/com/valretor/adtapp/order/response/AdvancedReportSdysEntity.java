/*
 * Holds an sdys block's text fields and its list of items, with getters only and no code here that
 * assigns them.
 */
package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * One sdys block of the report settings.
 */
public class AdvancedReportSdysEntity {
    private String finger;
    /**
     * order and score are strings, not numbers, so any numeric use must parse them and guard
     * against bad text.
     */
    private String order;
    private String score;
    private String title;
    private String description;
    private List<AdvancedReportSdysEntityData> data;

    public String getFinger() {
        return finger;
    }

    public String getOrder() {
        return order;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<AdvancedReportSdysEntityData> getData() {
        return data;
    }
}
