package com.valretor.adtapp.order.response;

/**
 * One ridge count per finger, keyed R1..R5 and L1..L5 as in QdzMapEntity.
 */
public class RcMapEntity extends QdzMapEntity {
}
