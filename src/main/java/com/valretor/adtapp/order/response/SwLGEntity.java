package com.valretor.adtapp.order.response;

/**
 * Five values keyed F1 to F5, shown as text, as in SwPIEntity.
 */
public class SwLGEntity extends SwPIEntity {
}
