package com.evvinia.sdkwallet.vo;

/**
 * One banner image or notice of the finance list.
 */
public class FinanceCellVo {
    /**
     * 图片地址
     */
    public String TPDZ;
    /**
     * 提示文案
     */
    public String TSWA;
}
