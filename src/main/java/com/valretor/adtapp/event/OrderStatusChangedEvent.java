package com.valretor.adtapp.event;

/**
 * description: 订单状态改变
 */
public class OrderStatusChangedEvent {
}
