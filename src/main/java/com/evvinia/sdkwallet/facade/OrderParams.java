/*
 * Carries a merchant order as plain strings, each read through a getter and most written through a
 * setter. Nothing is checked or converted when a value is stored. The class rule that the amount
 * is fen text parsing as a long therefore rests entirely with whoever fills the object. No field
 * depends on another, so the setters may be called in any order.
 */
package com.evvinia.sdkwallet.facade;

/**
 * 商户订单参数. The amount is in fen and must parse as a long.
 */
public class OrderParams {
    private String phoneNum;
    /**
     * Kept in fen as text, so 12.34 yuan is "1234"; a yuan string such as "12.34" would not parse
     * as a long.
     */
    private String amount;
    private String merchantId;
    private String orderId;
    private String productName;
    private String orderType;
    private String businessType;
    private String subBusinessType;
    private String serverPushVersion;
    private String timestamp;
    private String severCallBackAddress;
    private String sign;
    private String remarks;
    private String clientCallBackAddress;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stores the text as given, so "12.5", "" or null are all accepted here even though none of
     * them meets the parse-as-long rule.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getSubBusinessType() {
        return subBusinessType;
    }

    public void setSubBusinessType(String subBusinessType) {
        this.subBusinessType = subBusinessType;
    }

    public String getServerPushVersion() {
        return serverPushVersion;
    }

    public void setServerPushVersion(String serverPushVersion) {
        this.serverPushVersion = serverPushVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSeverCallBackAddress() {
        return severCallBackAddress;
    }

    public void setSeverCallBackAddress(String severCallBackAddress) {
        this.severCallBackAddress = severCallBackAddress;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getClientCallBackAddress() {
        return clientCallBackAddress;
    }
}
