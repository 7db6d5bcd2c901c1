package com.valretor.adtapp.order.response;

/**
 * One intelligence: its value and its rank, both as text.
 */
public class MultipleIntelligenceEntity {
    private String number;
    private String sort;

    public String getNumber() {
        return number;
    }

    public String getSort() {
        return sort;
    }
}
