package com.valretor.adtapp.order.response;

/**
 * The quantitative report. Its keys are those of AdvancedReportData.
 */
public class UserReportBody {
    private FingerMapEntity fingerMap;
    private SubFingerMapEntity subFingerMap;
    private QdzMapEntity qdzMap;
    private QdzSortMapEntity qdzSortMap;
    private String leftHeadBFB;
    private String rightHeadBFB;
    private SwPIEntity swPI;
    private SwLGEntity swLG;
    private String shijueBFB;
    private String tingjueBFB;
    private String tijueBFB;
    private String gousiBFB;
    private String dongjiBFB;
    private String TFRC;
    private String AFRC;
    private String leftHron;
    private String rightHron;
    private MultipleIntelligenceEntity zhiNengRenJi;
    private MultipleIntelligenceEntity zhiNengNeiSheng;
    private MultipleIntelligenceEntity zhiNengYinYue;
    private MultipleIntelligenceEntity zhiNengYuYan;
    private MultipleIntelligenceEntity zhiNengLuoJi;
    private MultipleIntelligenceEntity zhiNengShiJue;
    private MultipleIntelligenceEntity zhiNengZhiTi;
    private MultipleIntelligenceEntity zhiNengZiRan;

    public FingerMapEntity getFingerMap() {
        return fingerMap;
    }

    public SubFingerMapEntity getSubFingerMap() {
        return subFingerMap;
    }

    public QdzMapEntity getQdzMap() {
        return qdzMap;
    }

    public QdzSortMapEntity getQdzSortMap() {
        return qdzSortMap;
    }

    public String getLeftHeadBFB() {
        return leftHeadBFB;
    }

    public String getRightHeadBFB() {
        return rightHeadBFB;
    }

    public SwPIEntity getSwPI() {
        return swPI;
    }

    public SwLGEntity getSwLG() {
        return swLG;
    }

    public String getShijueBFB() {
        return shijueBFB;
    }

    public String getTingjueBFB() {
        return tingjueBFB;
    }

    public String getTijueBFB() {
        return tijueBFB;
    }

    public String getGousiBFB() {
        return gousiBFB;
    }

    public String getDongjiBFB() {
        return dongjiBFB;
    }

    public String getTFRC() {
        return TFRC;
    }

    public String getAFRC() {
        return AFRC;
    }

    public String getLeftHron() {
        return leftHron;
    }

    public String getRightHron() {
        return rightHron;
    }

    public MultipleIntelligenceEntity getZhiNengRenJi() {
        return zhiNengRenJi;
    }

    public MultipleIntelligenceEntity getZhiNengNeiSheng() {
        return zhiNengNeiSheng;
    }

    public MultipleIntelligenceEntity getZhiNengYinYue() {
        return zhiNengYinYue;
    }

    public MultipleIntelligenceEntity getZhiNengYuYan() {
        return zhiNengYuYan;
    }

    public MultipleIntelligenceEntity getZhiNengLuoJi() {
        return zhiNengLuoJi;
    }

    public MultipleIntelligenceEntity getZhiNengShiJue() {
        return zhiNengShiJue;
    }

    public MultipleIntelligenceEntity getZhiNengZhiTi() {
        return zhiNengZhiTi;
    }

    public MultipleIntelligenceEntity getZhiNengZiRan() {
        return zhiNengZiRan;
    }
}
