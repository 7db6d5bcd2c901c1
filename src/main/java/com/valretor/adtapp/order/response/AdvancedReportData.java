/*
 * Mutable holder for one advanced report's payload, carried as the data field of
 * AdvancedReportResponse. Each field starts as null and changes only through its setter. Each
 * getter returns the same reference it was given, so nested entities and the settings object are
 * shared rather than copied. The TFRC, AFRC, Hron and BFB values are kept as Strings, so any
 * arithmetic on them needs parsing by the caller. The eight MultipleIntelligenceEntity fields
 * share one type and differ only by field, while userInfo and settings group the person's details
 * and the list-based sections.
 */
package com.valretor.adtapp.order.response;

public class AdvancedReportData {
    /**
     * Null until setFingerInterpreta runs; nothing here derives it from the other fields.
     */
    private FingerInterpretaEntity fingerInterpreta;
    /**
     * The left and right values are separate Strings with no link enforced between them, so
     * setting one leaves the other as it was.
     */
    private String leftHron;
    private String rightHron;
    /**
     * fingerMap and subFingerMap have different types and are set independently; filling one never
     * fills the other.
     */
    private FingerMapEntity fingerMap;
    private SubFingerMapEntity subFingerMap;
    private RcMapEntity rcMap;
    private QdzMapEntity qdzMap;
    private QdzSortMapEntity qdzSortMap;
    /**
     * Kept as Strings rather than numbers, so a caller comparing TFRC with AFRC must parse both
     * first, or "9" will sort after "10".
     */
    private String TFRC;
    private String AFRC;
    /**
     * This left/right pair follows the same rule as the Hron pair above: each side is stored
     * exactly as given.
     */
    private String leftHeadBFB;
    private String rightHeadBFB;
    /**
     * swPI and swLG are separate entity types with separate setters; either may be null while the
     * other is set.
     */
    private SwPIEntity swPI;
    private SwLGEntity swLG;
    /**
     * The five String values from here to gousiBFB are independent, and nothing checks that they
     * add up to a total or fall within any range.
     */
    private String shijueBFB;
    private String tingjueBFB;
    private String tijueBFB;
    private String dongjiBFB;
    private String gousiBFB;
    /**
     * Each of these eight fields is set on its own, so a report can have some filled and others
     * still null, and readers must null-check each one.
     */
    private MultipleIntelligenceEntity zhiNengRenJi;//人际智能
    private MultipleIntelligenceEntity zhiNengNeiSheng;//内省智能
    private MultipleIntelligenceEntity zhiNengYinYue;//音乐智能
    private MultipleIntelligenceEntity zhiNengYuYan;//语言智能
    private MultipleIntelligenceEntity zhiNengLuoJi;//逻辑智能
    private MultipleIntelligenceEntity zhiNengShiJue;//视觉智能
    private MultipleIntelligenceEntity zhiNengZhiTi;//肢体智能
    private MultipleIntelligenceEntity zhiNengZiRan;//自然智能
    /**
     * Person details for the report are held here, apart from the order data, and read back only
     * through getUserInfo.
     */
    private AdvancedReportUserInfo userInfo;
    /**
     * Null until setSettings runs, so chaining getSettings().getDyzn() throws NullPointerException
     * on a report whose settings were never set.
     */
    private AdvancedReportSettings settings;

    /**
     * Declared ahead of the other accessors but, like them, returns the stored reference directly.
     */
    public AdvancedReportUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AdvancedReportUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public FingerInterpretaEntity getFingerInterpreta() {
        return fingerInterpreta;
    }

    public void setFingerInterpreta(FingerInterpretaEntity fingerInterpreta) {
        this.fingerInterpreta = fingerInterpreta;
    }

    public String getLeftHron() {
        return leftHron;
    }

    public void setLeftHron(String leftHron) {
        this.leftHron = leftHron;
    }

    public String getRightHron() {
        return rightHron;
    }

    public void setRightHron(String rightHron) {
        this.rightHron = rightHron;
    }

    public FingerMapEntity getFingerMap() {
        return fingerMap;
    }

    public void setFingerMap(FingerMapEntity fingerMap) {
        this.fingerMap = fingerMap;
    }

    public SubFingerMapEntity getSubFingerMap() {
        return subFingerMap;
    }

    public void setSubFingerMap(SubFingerMapEntity subFingerMap) {
        this.subFingerMap = subFingerMap;
    }

    public RcMapEntity getRcMap() {
        return rcMap;
    }

    public void setRcMap(RcMapEntity rcMap) {
        this.rcMap = rcMap;
    }

    public QdzMapEntity getQdzMap() {
        return qdzMap;
    }

    public void setQdzMap(QdzMapEntity qdzMap) {
        this.qdzMap = qdzMap;
    }

    public QdzSortMapEntity getQdzSortMap() {
        return qdzSortMap;
    }

    public void setQdzSortMap(QdzSortMapEntity qdzSortMap) {
        this.qdzSortMap = qdzSortMap;
    }

    public String getTFRC() {
        return TFRC;
    }

    public void setTFRC(String TFRC) {
        this.TFRC = TFRC;
    }

    public String getAFRC() {
        return AFRC;
    }

    public void setAFRC(String AFRC) {
        this.AFRC = AFRC;
    }

    public String getLeftHeadBFB() {
        return leftHeadBFB;
    }

    public void setLeftHeadBFB(String leftHeadBFB) {
        this.leftHeadBFB = leftHeadBFB;
    }

    public String getRightHeadBFB() {
        return rightHeadBFB;
    }

    public void setRightHeadBFB(String rightHeadBFB) {
        this.rightHeadBFB = rightHeadBFB;
    }

    public SwPIEntity getSwPI() {
        return swPI;
    }

    public void setSwPI(SwPIEntity swPI) {
        this.swPI = swPI;
    }

    public SwLGEntity getSwLG() {
        return swLG;
    }

    public void setSwLG(SwLGEntity swLG) {
        this.swLG = swLG;
    }

    public String getShijueBFB() {
        return shijueBFB;
    }

    public void setShijueBFB(String shijueBFB) {
        this.shijueBFB = shijueBFB;
    }

    public String getTingjueBFB() {
        return tingjueBFB;
    }

    public void setTingjueBFB(String tingjueBFB) {
        this.tingjueBFB = tingjueBFB;
    }

    public String getTijueBFB() {
        return tijueBFB;
    }

    public void setTijueBFB(String tijueBFB) {
        this.tijueBFB = tijueBFB;
    }

    public String getDongjiBFB() {
        return dongjiBFB;
    }

    public void setDongjiBFB(String dongjiBFB) {
        this.dongjiBFB = dongjiBFB;
    }

    public String getGousiBFB() {
        return gousiBFB;
    }

    public void setGousiBFB(String gousiBFB) {
        this.gousiBFB = gousiBFB;
    }

    public MultipleIntelligenceEntity getZhiNengRenJi() {
        return zhiNengRenJi;
    }

    public void setZhiNengRenJi(MultipleIntelligenceEntity zhiNengRenJi) {
        this.zhiNengRenJi = zhiNengRenJi;
    }

    public MultipleIntelligenceEntity getZhiNengNeiSheng() {
        return zhiNengNeiSheng;
    }

    public void setZhiNengNeiSheng(MultipleIntelligenceEntity zhiNengNeiSheng) {
        this.zhiNengNeiSheng = zhiNengNeiSheng;
    }

    public MultipleIntelligenceEntity getZhiNengYinYue() {
        return zhiNengYinYue;
    }

    public void setZhiNengYinYue(MultipleIntelligenceEntity zhiNengYinYue) {
        this.zhiNengYinYue = zhiNengYinYue;
    }

    public MultipleIntelligenceEntity getZhiNengYuYan() {
        return zhiNengYuYan;
    }

    public void setZhiNengYuYan(MultipleIntelligenceEntity zhiNengYuYan) {
        this.zhiNengYuYan = zhiNengYuYan;
    }

    public MultipleIntelligenceEntity getZhiNengLuoJi() {
        return zhiNengLuoJi;
    }

    public void setZhiNengLuoJi(MultipleIntelligenceEntity zhiNengLuoJi) {
        this.zhiNengLuoJi = zhiNengLuoJi;
    }

    public MultipleIntelligenceEntity getZhiNengShiJue() {
        return zhiNengShiJue;
    }

    public void setZhiNengShiJue(MultipleIntelligenceEntity zhiNengShiJue) {
        this.zhiNengShiJue = zhiNengShiJue;
    }

    public MultipleIntelligenceEntity getZhiNengZhiTi() {
        return zhiNengZhiTi;
    }

    public void setZhiNengZhiTi(MultipleIntelligenceEntity zhiNengZhiTi) {
        this.zhiNengZhiTi = zhiNengZhiTi;
    }

    public MultipleIntelligenceEntity getZhiNengZiRan() {
        return zhiNengZiRan;
    }

    public void setZhiNengZiRan(MultipleIntelligenceEntity zhiNengZiRan) {
        this.zhiNengZiRan = zhiNengZiRan;
    }

    public AdvancedReportSettings getSettings() {
        return settings;
    }

    public void setSettings(AdvancedReportSettings settings) {
        this.settings = settings;
    }
}
