/*
 * Holds five order counts, one total and four others, as nullable Integers. Nothing here ties
 * allOrderCount to the sum of the others or rejects negative values, so any consistency between
 * them comes from whoever sets them.
 */
package com.valretor.adtapp.order.response;

public class AllOrderStatueEntity {
    /**
     * An unset count reads as null, not 0, so unboxing it in arithmetic such as allOrderCount -
     * reportOrderCount throws NullPointerException.
     */
    private Integer allOrderCount;
    private Integer waitCollectionCount;
    private Integer waitInterpretaOrderCount;
    private Integer waitAnalysisCount;
    private Integer reportOrderCount;

    public Integer getAllOrderCount() {
        return allOrderCount;
    }

    public void setAllOrderCount(Integer allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    public Integer getWaitCollectionCount() {
        return waitCollectionCount;
    }

    public void setWaitCollectionCount(Integer waitCollectionCount) {
        this.waitCollectionCount = waitCollectionCount;
    }

    public Integer getWaitInterpretaOrderCount() {
        return waitInterpretaOrderCount;
    }

    public void setWaitInterpretaOrderCount(Integer waitInterpretaOrderCount) {
        this.waitInterpretaOrderCount = waitInterpretaOrderCount;
    }

    public Integer getWaitAnalysisCount() {
        return waitAnalysisCount;
    }

    public void setWaitAnalysisCount(Integer waitAnalysisCount) {
        this.waitAnalysisCount = waitAnalysisCount;
    }

    public Integer getReportOrderCount() {
        return reportOrderCount;
    }

    public void setReportOrderCount(Integer reportOrderCount) {
        this.reportOrderCount = reportOrderCount;
    }
}
