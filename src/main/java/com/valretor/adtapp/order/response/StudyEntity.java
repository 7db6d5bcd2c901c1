package com.valretor.adtapp.order.response;

/**
 * One study value and its title, as in MindsetEntity.One.
 */
public class StudyEntity extends MindsetEntity.One {
}
