package com.valretor.adtapp.order.response;

/**
 * One study value and its title.
 */
public class StudyEntity {
    private String value;
    private String title;

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
