/*
 * Holds one payment account row. A row starts with only its type and label from the constructor.
 * setBankcard then overwrites the type and fills the card fields from a server record. The row is
 * Serializable with a fixed serialVersionUID.
 */
package com.evvinia.sdkwallet.vo;

import com.evvinia.sdkwallet.net.model.RequestParams;

import java.io.Serializable;

/**
 * One payment account. aType: 1 wallet balance, 2 points, 3 card, 4 bank card, 103 the
 * "use a new card" row. Amounts are in fen; -1 means still loading and -2 a failed query.
 */
public class AccountsInfoVo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the class changes only
     * in compatible ways.
     */
    private static final long serialVersionUID = 1L;
    public static final int TYPE_BANK_CARD = 4;

    private int aType;
    private String lable;
    private boolean selected;
    private boolean availableState;
    private boolean smsPayVerify;
    private boolean exits;
    private boolean showSign;
    private String bankName;
    private String accountNo;
    private String bankCode;
    private String contractNo;
    /**
     * amount and freezeAmount are boxed Longs that start at 0 rather than null, so a caller that
     * unboxes them gets no NullPointerException.
     */
    private Long amount = 0L;
    private Long freezeAmount = 0L;
    private int couponNum;

    public AccountsInfoVo(int aType, String lable) {
        this.aType = aType;
        this.lable = lable;
    }

    /**
     * Makes this a bank card from the server's card: YHMC name, YHKH number, YHDM bank code, TLXY
     * contract, KYZT "1" usable.
     */
    public void setBankcard(RequestParams bankcard) {
        // setBankcard sets the type to bank card whatever type the row was created with, and sets
        // exits to true.
        aType = TYPE_BANK_CARD;
        exits = true;
        // Each field takes RequestParams.getString as it is, so a key missing from the record
        // gives whatever getString returns for it.
        bankName = bankcard.getString("YHMC");
        accountNo = bankcard.getString("YHKH");
        bankCode = bankcard.getString("YHDM");
        contractNo = bankcard.getString("TLXY");
        // Only the exact text "1" makes the card usable. null, "0" or any other value sets
        // availableState to false, replacing any earlier value.
        availableState = "1".equals(bankcard.getString("KYZT"));
    }

    public int getaType() {
        return aType;
    }

    public void setaType(int aType) {
        this.aType = aType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAvailableState() {
        return availableState;
    }

    public void setAvailableState(boolean availableState) {
        this.availableState = availableState;
    }

    public boolean isSmsPayVerify() {
        return smsPayVerify;
    }

    public void setSmsPayVerify(boolean smsPayVerify) {
        this.smsPayVerify = smsPayVerify;
    }

    public boolean isExits() {
        return exits;
    }

    public boolean isShowSign() {
        return showSign;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLable() {
        return lable;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getContractNo() {
        return contractNo;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getFreezeAmount() {
        return freezeAmount;
    }

    public int getCouponNum() {
        return couponNum;
    }
}
