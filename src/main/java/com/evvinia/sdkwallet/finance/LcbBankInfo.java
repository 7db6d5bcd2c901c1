package com.evvinia.sdkwallet.finance;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.util.StringUtils;

/**
 * Name and icon of a 理财宝 by its bank code (LCBK).
 */
public class LcbBankInfo {

    public static int getIconRes(String lcbk) {
        return StringUtils.isEmpty(lcbk) ? R.drawable.tl_logo : R.drawable.me_zzc_icon_bankcard;
    }

    public static String getName(String lcbk) {
        return "B".equals(lcbk) ? "银行理财宝" : "理财宝";
    }
}
