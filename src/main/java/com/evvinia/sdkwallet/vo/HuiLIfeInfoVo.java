package com.evvinia.sdkwallet.vo;

/**
 * The 随薪借 entry of the assets list.
 */
public class HuiLIfeInfoVo {
}
