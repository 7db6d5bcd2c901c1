/*
 * Stores a one-way flag in the "file_guide" preferences file that tells whether the guide must
 * still be shown.
 */
package com.valretor.adtapp.util;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

public class GuideUtil {

    private static final String NAME_FILE_GUIDE = "file_guide";
    private static final String KEY_IS_NEED_SHOW_GUIDE = "key_is_need_show_guide";

    /**
     * Reads true until closeShowGuide has stored false, and nothing here sets it back.
     */
    public static boolean isNeedShowGuide(){
        return SharedPreferenceUtil.getBoolean(OverAllsituationConstants.sAppContext, NAME_FILE_GUIDE, KEY_IS_NEED_SHOW_GUIDE, true);
    }

    public static void closeShowGuide(){
        SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_GUIDE, KEY_IS_NEED_SHOW_GUIDE, false);
    }
}
