package com.evvinia.sdkwallet.vo;

/**
 * One row of the total-assets list; vType picks the section (see TotalAssetsAdapter). Amounts
 * are in fen, -1 while loading and -2 after a failed query.
 */
public class TotalAssetsItemVo {
    public int vType;
    public boolean isShow;
    public long totalAssets;
    public long totalBonus;
    public String title;
    public Object left;
    public Object right;
}
