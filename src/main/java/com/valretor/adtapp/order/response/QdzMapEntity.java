/*
 * Stores ten per-finger strings, one getter each. QdzSortMapEntity, RcMapEntity and
 * SubFingerMapEntity add no members and reuse these fields unchanged.
 */
package com.valretor.adtapp.order.response;

/**
 * One text value per finger, keyed R1..R5 and L1..L5 as in FingerMapEntity.
 */
public class QdzMapEntity {
    /**
     * Field names begin with an uppercase letter (R1, not r1), so any mapping by name must match
     * that case exactly.
     */
    private String R1;
    private String R2;
    private String R3;
    private String R4;
    private String R5;
    private String L1;
    private String L2;
    private String L3;
    private String L4;
    private String L5;

    public String getR1() {
        return R1;
    }

    public String getR2() {
        return R2;
    }

    public String getR3() {
        return R3;
    }

    public String getR4() {
        return R4;
    }

    public String getR5() {
        return R5;
    }

    public String getL1() {
        return L1;
    }

    public String getL2() {
        return L2;
    }

    public String getL3() {
        return L3;
    }

    public String getL4() {
        return L4;
    }

    public String getL5() {
        return L5;
    }
}
