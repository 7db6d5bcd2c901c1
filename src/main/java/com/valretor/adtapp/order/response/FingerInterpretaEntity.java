/*
 * Declares an empty class with no fields or methods beyond those inherited from Object.
 */
package com.valretor.adtapp.order.response;

public class FingerInterpretaEntity {
}
