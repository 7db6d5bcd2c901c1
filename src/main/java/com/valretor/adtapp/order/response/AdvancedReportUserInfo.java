/*
 * Carries the collected person's name, birthday and gender. The birthday is a String whose format
 * nothing here checks, and the gender is a nullable Integer whose codes this class does not
 * define.
 */
package com.valretor.adtapp.order.response;

public class AdvancedReportUserInfo {
    private String collectName;
    private String collectBirthday;
    private Integer collectGender;

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public String getCollectBirthday() {
        return collectBirthday;
    }

    public void setCollectBirthday(String collectBirthday) {
        this.collectBirthday = collectBirthday;
    }

    public Integer getCollectGender() {
        return collectGender;
    }

    public void setCollectGender(Integer collectGender) {
        this.collectGender = collectGender;
    }
}
