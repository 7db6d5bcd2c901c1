/*
 * Persists a one-way flag in the "file_agreement" preferences file that decides whether the
 * agreement must still be shown.
 */
package com.valretor.adtapp.util;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

public class AgreementUtil {
    private static final String NAME_FILE_AGREEMENT = "file_agreement";
    private static final String NEED_SHOW_AGREEMENT = "need_show_agreement";

    /**
     * Defaults to true, so the agreement shows until closeShowAgreement has stored false.
     */
    public static boolean isNeedShowAgreement(){
        return SharedPreferenceUtil.getBoolean(OverAllsituationConstants.sAppContext, NAME_FILE_AGREEMENT, NEED_SHOW_AGREEMENT, true);
    }

    public static void closeShowAgreement(){
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_AGREEMENT, NEED_SHOW_AGREEMENT, false);
    }
}
