package com.valretor.adtapp.mine.response;

/**
 * Payload of /api/coupon/use: what the coupon buys and the codes that redeem it.
 */
public class UserCouponEntity {
    private String productId;
    private String supplierId;
    private String supplierName;
    private String serialNumber;
    private String code;

    public String getProductId() {
        return productId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCode() {
        return code;
    }
}
