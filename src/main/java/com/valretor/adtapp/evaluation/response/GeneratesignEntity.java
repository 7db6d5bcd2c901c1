package com.valretor.adtapp.evaluation.response;

/**
 * Payload of /api/userClient/generateSign: the sign for the wallet order.
 */
public class GeneratesignEntity {
    private String sign;

    public String getSign() {
        return sign;
    }
}
