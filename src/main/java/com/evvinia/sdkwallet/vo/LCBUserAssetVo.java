package com.evvinia.sdkwallet.vo;

import com.evvinia.sdkwallet.net.json.RequestParams;

/**
 * The card bound to a user's 理财宝: bank id, bank name, card type and card number.
 */
public class LCBUserAssetVo {
    private final String YHID;
    private final String YHMC;
    private final String YHLX;
    private final String YHKH;

    public LCBUserAssetVo(RequestParams params) {
        YHID = params.optString("YHID");
        YHMC = params.optString("YHMC");
        YHLX = params.optString("YHLX");
        YHKH = params.optString("YHKH");
    }

    public String getYHID() {
        return YHID;
    }

    public String getYHMC() {
        return YHMC;
    }

    public String getYHLX() {
        return YHLX;
    }

    public String getYHKH() {
        return YHKH;
    }
}
