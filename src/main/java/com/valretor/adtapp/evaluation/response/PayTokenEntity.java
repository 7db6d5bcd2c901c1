/*
 * Holds a single pay token string with a getter and a setter.
 */
package com.valretor.adtapp.evaluation.response;

public class PayTokenEntity {

    private String payToken;

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }
}
