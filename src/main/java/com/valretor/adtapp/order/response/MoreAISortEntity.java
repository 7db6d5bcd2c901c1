package com.valretor.adtapp.order.response;

/**
 * One intelligence of the ranked list, with its value, as in MindsetEntity.One.
 */
public class MoreAISortEntity extends MindsetEntity.One {
}
