/*
 * Records which payment channels the cashier may offer as five flags. AppConstants.payTypeParams
 * holds an instance of it. Each flag stays false until its setter is called with true, so every
 * channel is off by default.
 */
package com.evvinia.sdkwallet.facade;

/**
 * 支付渠道参数: which channels the cashier may offer.
 */
public class PayTypeParams {
    private boolean payTypeAmount;
    private boolean payTypeBonus;
    private boolean payTypeACard;
    private boolean payTypeBank;
    private boolean payTypeWeChatPay;

    public void setPayTypeAmount(boolean payTypeAmount) {
        this.payTypeAmount = payTypeAmount;
    }

    public void setPayTypeBonus(boolean payTypeBonus) {
        this.payTypeBonus = payTypeBonus;
    }

    public void setPayTypeACard(boolean payTypeACard) {
        this.payTypeACard = payTypeACard;
    }

    public void setPayTypeBank(boolean payTypeBank) {
        this.payTypeBank = payTypeBank;
    }

    public void setPayTypeWeChatPay(boolean payTypeWeChatPay) {
        this.payTypeWeChatPay = payTypeWeChatPay;
    }
}
