/*
 * Supplies grade-view text by casting the given data to String, so data of any other type throws
 * ClassCastException.
 */
package com.valretor.adtapp.evaluation.corvert;

import cn.selrizo.commonlibrary.widget.testgradeview.viewinterface.IGradeViewDataConvert;

public class TextGradeViewConvert implements IGradeViewDataConvert{

    @Override
    public String convert(Object data) {
        return (String) data;
    }
}
