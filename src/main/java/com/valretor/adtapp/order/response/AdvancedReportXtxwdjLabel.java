/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.valretor.adtapp.order.response;

public class AdvancedReportXtxwdjLabel {
}
