package com.valretor.adtapp.order.response;

/**
 * One rank per finger, keyed R1..R5 and L1..L5 as in QdzMapEntity.
 */
public class QdzSortMapEntity extends QdzMapEntity {
}
