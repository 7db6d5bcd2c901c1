package com.evvinia.sdkwallet.vo;

import com.evvinia.sdkwallet.net.json.RequestParams;

/**
 * A user's 理财宝 balance: LCBK bank code, KYYE available balance in fen (-1 loading, -2 failed),
 * CXJG query result ("0" found, "1" no account, "2" query failed).
 */
public class PersonalAssetsVo {
    private final String LCBK;
    private final long KYYE;
    private final String CXJG;

    public PersonalAssetsVo(RequestParams params) {
        LCBK = params.optString("LCBK");
        long balance;
        try {
            balance = Long.parseLong(params.optString("KYYE"));
        } catch (NumberFormatException e) {
            balance = 0;
        }
        KYYE = balance;
        CXJG = params.optString("CXJG");
    }

    public String getLCBK() {
        return LCBK;
    }

    public long getKYYE() {
        return KYYE;
    }

    public String getCXJG() {
        return CXJG;
    }
}
