package com.valretor.adtapp.evaluation.response;

/**
 * One authorized body (supplier). supplierId identifies it and is compared with equals.
 */
public class AuthorizedBodiesEntity {
    private String supplierId;
    private String supplierName;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
