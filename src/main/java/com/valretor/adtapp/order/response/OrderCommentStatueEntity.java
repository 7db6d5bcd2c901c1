/*
 * Holds two Integer order counts, finished and waiting comments; both are boxed, so either can be
 * null, and nothing here ties them to each other or to a total.
 */
package com.valretor.adtapp.order.response;

public class OrderCommentStatueEntity {

    private Integer finishCommentOrderCount;
    private Integer waitCommentOrderCount;

    public Integer getWaitCommentOrderCount() {
        return waitCommentOrderCount;
    }

    public void setWaitCommentOrderCount(Integer waitCommentOrderCount) {
        this.waitCommentOrderCount = waitCommentOrderCount;
    }

    public Integer getFinishCommentOrderCount() {
        return finishCommentOrderCount;
    }

    public void setFinishCommentOrderCount(Integer finishCommentOrderCount) {
        this.finishCommentOrderCount = finishCommentOrderCount;
    }
}
