/*
 * Carries eight profile counters as boxed Integer fields. Each has a plain getter and setter, with
 * no validation, defaults or derived values.
 */
package com.valretor.adtapp.mine.response;

public class MyStatEntity {

    /**
     * Every counter is an Integer rather than an int, so any of them is null until set. A caller
     * that unboxes one, for example to show a count, needs a null check or it throws
     * NullPointerException.
     */
    private Integer reportTotal;
    private Integer reservationTotal;
    private Integer allOrderTotal;
    private Integer waitCommentOrderTotal;
    private Integer collectUserTotal;
    private Integer commentTotal;
    private Integer tagTotal;
    private Integer waitPayOrderTotal;

    /**
     * Each getter returns the stored object as is, so a counter that was never set comes back as
     * null, not 0, and a negative value set from outside is kept.
     */
    public Integer getReportTotal() {
        return reportTotal;
    }

    public void setReportTotal(Integer reportTotal) {
        this.reportTotal = reportTotal;
    }

    public Integer getReservationTotal() {
        return reservationTotal;
    }

    public void setReservationTotal(Integer reservationTotal) {
        this.reservationTotal = reservationTotal;
    }

    public Integer getAllOrderTotal() {
        return allOrderTotal;
    }

    public void setAllOrderTotal(Integer allOrderTotal) {
        this.allOrderTotal = allOrderTotal;
    }

    public Integer getWaitCommentOrderTotal() {
        return waitCommentOrderTotal;
    }

    public void setWaitCommentOrderTotal(Integer waitCommentOrderTotal) {
        this.waitCommentOrderTotal = waitCommentOrderTotal;
    }

    public Integer getCollectUserTotal() {
        return collectUserTotal;
    }

    public void setCollectUserTotal(Integer collectUserTotal) {
        this.collectUserTotal = collectUserTotal;
    }

    public Integer getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(Integer commentTotal) {
        this.commentTotal = commentTotal;
    }

    public Integer getTagTotal() {
        return tagTotal;
    }

    public void setTagTotal(Integer tagTotal) {
        this.tagTotal = tagTotal;
    }

    public Integer getWaitPayOrderTotal() {
        return waitPayOrderTotal;
    }

    public void setWaitPayOrderTotal(Integer waitPayOrderTotal) {
        this.waitPayOrderTotal = waitPayOrderTotal;
    }
}
