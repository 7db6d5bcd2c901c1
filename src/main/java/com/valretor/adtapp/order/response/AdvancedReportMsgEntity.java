/*
 * Holds one message's title, text and rate, and has only getters.
 */
package com.valretor.adtapp.order.response;

/**
 * The leaf message of the report sections.
 */
public class AdvancedReportMsgEntity {
    private String title;
    private String content;
    /**
     * rate is boxed, so an absent rate reads as null; unboxing it unchecked throws.
     */
    private Integer rate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getRate() {
        return rate;
    }
}
