/*
 * Holds two reservation counts as boxed Integers; either can be null, so unboxing without a check
 * throws.
 */
package com.valretor.adtapp.order.response;

/**
 * The number of collection and analysis reservations.
 */
public class OrderReservationStatueEntity {
    private Integer finishCollectionReservationCount;
    private Integer finishAnalysisReservationCount;

    public Integer getFinishCollectionReservationCount() {
        return finishCollectionReservationCount;
    }

    public Integer getFinishAnalysisReservationCount() {
        return finishAnalysisReservationCount;
    }
}
