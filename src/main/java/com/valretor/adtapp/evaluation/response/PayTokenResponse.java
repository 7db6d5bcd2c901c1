/*
 * Wraps a PayTokenEntity; unlike the other responses here, it extends no base class.
 */
package com.valretor.adtapp.evaluation.response;

//支付令牌生成
public class PayTokenResponse {

    PayTokenEntity data;

    public PayTokenEntity getData() {
        return data;
    }

    public void setData(PayTokenEntity data) {
        this.data = data;
    }
}
