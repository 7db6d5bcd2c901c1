/*
 * Groups the list-based sections of an advanced report and is reached through
 * AdvancedReportData.getSettings. Each field is set on its own and returned as the same reference,
 * so a caller who changes a list from a getter also changes the list held here. Any field left
 * unset reads as null rather than as an empty list.
 */
package com.valretor.adtapp.order.response;

import java.util.List;

public class AdvancedReportSettings {
    private List<AdvancedReportSyznEntity> dyzn;
    private AdvancedReportSdgyEntity sdgy;
    /**
     * sdys and sdys2 hold different element types, AdvancedReportSdysEntity and SdysEntity2, and
     * are filled independently; setting one leaves the other untouched.
     */
    private List<AdvancedReportSdysEntity> sdys;
    private List<AdvancedReportXgtzEntity> xgtz;
    private AdvancedReportXtxwdjEntity xtxwdj;
    private FenXiData fenxi;
    private List<SdysEntity2> sdys2;

    public List<AdvancedReportSyznEntity> getDyzn() {
        return dyzn;
    }

    public void setDyzn(List<AdvancedReportSyznEntity> dyzn) {
        this.dyzn = dyzn;
    }

    public AdvancedReportSdgyEntity getSdgy() {
        return sdgy;
    }

    public void setSdgy(AdvancedReportSdgyEntity sdgy) {
        this.sdgy = sdgy;
    }

    public List<AdvancedReportSdysEntity> getSdys() {
        return sdys;
    }

    public void setSdys(List<AdvancedReportSdysEntity> sdys) {
        this.sdys = sdys;
    }

    public List<AdvancedReportXgtzEntity> getXgtz() {
        return xgtz;
    }

    public void setXgtz(List<AdvancedReportXgtzEntity> xgtz) {
        this.xgtz = xgtz;
    }

    public AdvancedReportXtxwdjEntity getXtxwdj() {
        return xtxwdj;
    }

    public void setXtxwdj(AdvancedReportXtxwdjEntity xtxwdj) {
        this.xtxwdj = xtxwdj;
    }

    public FenXiData getFenxi() {
        return fenxi;
    }

    public void setFenxi(FenXiData fenxi) {
        this.fenxi = fenxi;
    }

    public List<SdysEntity2> getSdys2() {
        return sdys2;
    }

    public void setSdys2(List<SdysEntity2> sdys2) {
        this.sdys2 = sdys2;
    }
}
