/*
 * Describes one evaluator: an id, a name, a phone number, a birthday, and coded values for gender,
 * user type and occupation, plus school, class and company text. It implements Serializable so
 * instances can travel with Java serialization. EvaluatorListView shows collectName in each row
 * and returns the checked entities as they are.
 */
package com.valretor.adtapp.evaluation.response;

import java.io.Serializable;
import java.util.Date;

public class EvaluatorEntity implements Serializable {


    /**
     * Only collectName is read by the shown list view; the other fields are carried through
     * untouched.
     */
    private String collectId;
    private String collectName;
    /**
     * Boxed Integer, so it can be null, and unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer collectGender;
    /**
     * The getter and the setter pass the same mutable Date object, so a caller that changes it
     * also changes this entity.
     */
    private Date collectBirthday;
    private String collectPhone;
    /**
     * Coded as an Integer like gender and occupation; the meaning of each number is not defined in
     * this class.
     */
    private Integer collectUserType;
    private String collectUserSchool;
    private String collectUserClass;
    private String collectCompany;
    /**
     * Nullable boxed code, like gender and user type.
     */
    private Integer collectOccupation;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public Integer getCollectGender() {
        return collectGender;
    }

    public void setCollectGender(Integer collectGender) {
        this.collectGender = collectGender;
    }

    public Date getCollectBirthday() {
        return collectBirthday;
    }

    public void setCollectBirthday(Date collectBirthday) {
        this.collectBirthday = collectBirthday;
    }

    public String getCollectPhone() {
        return collectPhone;
    }

    public void setCollectPhone(String collectPhone) {
        this.collectPhone = collectPhone;
    }

    public Integer getCollectUserType() {
        return collectUserType;
    }

    public void setCollectUserType(Integer collectUserType) {
        this.collectUserType = collectUserType;
    }

    public String getCollectUserSchool() {
        return collectUserSchool;
    }

    public void setCollectUserSchool(String collectUserSchool) {
        this.collectUserSchool = collectUserSchool;
    }

    public String getCollectUserClass() {
        return collectUserClass;
    }

    public void setCollectUserClass(String collectUserClass) {
        this.collectUserClass = collectUserClass;
    }

    public String getCollectCompany() {
        return collectCompany;
    }

    public void setCollectCompany(String collectCompany) {
        this.collectCompany = collectCompany;
    }

    public Integer getCollectOccupation() {
        return collectOccupation;
    }

    public void setCollectOccupation(Integer collectOccupation) {
        this.collectOccupation = collectOccupation;
    }


}
