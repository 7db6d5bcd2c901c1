package com.evvinia.sdkwallet.product;

import com.evvinia.sdkwallet.net.model.RequestParams;

/**
 * 实名认证信息. RZDJ is the authentication level; 3 is the advanced level.
 */
public class RealNameInfo {
    private int authLevel;

    public RealNameInfo(RequestParams params) {
        try {
            authLevel = Integer.parseInt(params.getString("RZDJ"));
        } catch (NumberFormatException e) {
            authLevel = 0;
        }
    }

    public int getAuthLevel() {
        return authLevel;
    }
}
