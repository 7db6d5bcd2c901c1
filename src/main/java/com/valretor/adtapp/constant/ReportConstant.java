/*
 * Holds a fixed ascending table of ten integers, from 75 to 97.
 */
package com.valretor.adtapp.constant;

public class ReportConstant {

    public static final int[] S_RATE = new int[]{75, 78, 80,
            83, 85, 87, 90, 93, 95, 97};
}
