/*
 * Maps ten slots, R1 to R5 and L1 to L5, each to a FingerEntity record of five String fields, in a
 * plain bean with no logic. The nested FingerEntity is static, so it can be created without an
 * outer FingerMapEntity instance. Any slot may be null, and none of the accessors checks or links
 * the slots.
 */
package com.valretor.adtapp.order.response;

public class FingerMapEntity {
    /**
     * The fields start with a capital letter while the accessors are getR1 and setR1, so a tool
     * that maps by field name sees R1 and one that uses bean accessors derives r1; incoming keys
     * must match whichever the mapper uses.
     */
    private FingerEntity R1;
    private FingerEntity R2;
    private FingerEntity R3;
    private FingerEntity R4;
    private FingerEntity R5;
    private FingerEntity L1;
    private FingerEntity L2;
    private FingerEntity L3;
    private FingerEntity L4;
    private FingerEntity L5;

    public FingerEntity getR1() {
        return R1;
    }

    /**
     * The parameter is lower-case r1 and the field upper-case R1; Java names are case-sensitive,
     * so the plain assignment reaches the field without this.
     */
    public void setR1(FingerEntity r1) {
        R1 = r1;
    }

    public FingerEntity getR2() {
        return R2;
    }

    public void setR2(FingerEntity r2) {
        R2 = r2;
    }

    public FingerEntity getR3() {
        return R3;
    }

    public void setR3(FingerEntity r3) {
        R3 = r3;
    }

    public FingerEntity getR4() {
        return R4;
    }

    public void setR4(FingerEntity r4) {
        R4 = r4;
    }

    public FingerEntity getR5() {
        return R5;
    }

    public void setR5(FingerEntity r5) {
        R5 = r5;
    }

    public FingerEntity getL1() {
        return L1;
    }

    public void setL1(FingerEntity l1) {
        L1 = l1;
    }

    public FingerEntity getL2() {
        return L2;
    }

    public void setL2(FingerEntity l2) {
        L2 = l2;
    }

    public FingerEntity getL3() {
        return L3;
    }

    public void setL3(FingerEntity l3) {
        L3 = l3;
    }

    public FingerEntity getL4() {
        return L4;
    }

    public void setL4(FingerEntity l4) {
        L4 = l4;
    }

    public FingerEntity getL5() {
        return L5;
    }

    public void setL5(FingerEntity l5) {
        L5 = l5;
    }

    public static class FingerEntity{

        private String finger;
        private String fcode;
        private String lrc;
        private String rrc;
        private String fname;

        public String getFinger() {
            return finger;
        }

        public void setFinger(String finger) {
            this.finger = finger;
        }

        public String getFcode() {
            return fcode;
        }

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }

        public String getLrc() {
            return lrc;
        }

        public void setLrc(String lrc) {
            this.lrc = lrc;
        }

        public String getRrc() {
            return rrc;
        }

        public void setRrc(String rrc) {
            this.rrc = rrc;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }
    }
}
