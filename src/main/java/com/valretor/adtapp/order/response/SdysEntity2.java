package com.valretor.adtapp.order.response;

/**
 * One cell of the sdys grid. finger holds "R" or "L" and picks the cell style.
 */
public class SdysEntity2 {
    private String finger;
    private String title;
    private String name;
    private String rcval;
    private String rcname;
    private String score;
    private String order;

    public String getFinger() {
        return finger;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getRcval() {
        return rcval;
    }

    public String getRcname() {
        return rcname;
    }

    public String getScore() {
        return score;
    }

    public String getOrder() {
        return order;
    }
}
