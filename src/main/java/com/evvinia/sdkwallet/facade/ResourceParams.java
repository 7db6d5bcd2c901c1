/*
 * Describes the common button style as a background resource id, a text size and a text unit. Each
 * value reads 0 when not configured, and the class offers only getters.
 */
package com.evvinia.sdkwallet.facade;

/**
 * 公共按钮样式. A value of 0 means not configured.
 */
public class ResourceParams {
    private int commonBtnBgId;
    private float commonBtnTextSize;
    private int commonBtnTextUnit;

    public int getCommonBtnBgId() {
        return commonBtnBgId;
    }

    public float getCommonBtnTextSize() {
        return commonBtnTextSize;
    }

    public int getCommonBtnTextUnit() {
        return commonBtnTextUnit;
    }
}
