/*
 * A lazily created single instance that starts a WeChat payment through WxUtil.
 */
package com.valretor.adtapp.wxalipay.pay;

import com.valretor.adtapp.wxalipay.util.WxUtil;

/**
 * 交易处理类
 */
public class Pay {


    private static Pay sPay;

    private int mFlag;

    private Pay() {
        mFlag = -1;
    }

    public static Pay getInstance() {
        if(sPay == null) {
            synchronized (Pay.class) {
                if(sPay == null) {
                    sPay = new Pay();
                }
            }
        }
        return sPay;
    }

    /**
     * The flag is passed on to WxUtil, which uses it to choose the subscribers that receive the
     * payment result.
     */
    public void wxPay(int flag,String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        mFlag = flag;

        WxUtil.getInstance().reqPay(mFlag,partnerid,prepayid,noncestr,timestamp,sign);
    }



}
