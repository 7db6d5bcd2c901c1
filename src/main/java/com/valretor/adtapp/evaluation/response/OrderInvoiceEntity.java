package com.valretor.adtapp.evaluation.response;

import java.io.Serializable;

/**
 * Invoice details. It travels back from InvoiceActivity in an intent and is sent as invoiceInfo of
 * createOrder, so the field names are the JSON keys.
 */
public class OrderInvoiceEntity implements Serializable {
    private String title;
    private String phone_number;
    private String email;
    private String taxpayer_id_num;
    private String bank_name;
    private String bank_account;
    private String address;
    private String telephone;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTaxpayer_id_num(String taxpayer_id_num) {
        this.taxpayer_id_num = taxpayer_id_num;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
