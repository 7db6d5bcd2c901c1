package com.valretor.adtapp.order.response;

/**
 * One line of the report summary, a title and its value as in MindsetEntity.One.
 */
public class ReportSummaryEntity extends MindsetEntity.One {
}
