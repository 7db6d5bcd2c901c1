package com.valretor.adtapp.order.response;

/**
 * Five values keyed F1 to F5, shown as text.
 */
public class SwLGEntity {
    private String F1;
    private String F2;
    private String F3;
    private String F4;
    private String F5;

    public String getF1() {
        return F1;
    }

    public String getF2() {
        return F2;
    }

    public String getF3() {
        return F3;
    }

    public String getF4() {
        return F4;
    }

    public String getF5() {
        return F5;
    }
}
