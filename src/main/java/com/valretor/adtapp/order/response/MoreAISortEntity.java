package com.valretor.adtapp.order.response;

/**
 * One intelligence of the ranked list, with its value.
 */
public class MoreAISortEntity {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
