/*
 * Holds one collected person's profile, report link, remarks, stage timestamps and seven
 * OrderNodeEntity stage records as a mutable bean that is filled through its setters and read
 * through its getters. Each accessor only reads or writes its own field, with no validation,
 * defaults or derived values, so every field starts as null and stays null until set. It
 * implements Serializable, and OrderDetailEntity holds a list of these objects.
 */
package com.valretor.adtapp.order.response;

import java.io.Serializable;
import java.util.Date;

public class CollectInfoEntity implements Serializable{

    private String collectName;
    /**
     * Gender, user type and occupation are Integer codes whose meaning is not defined here; being
     * boxed, each can be null, and unboxing a null into an int throws NullPointerException.
     */
    private Integer collectGender;
    private String collectPhone;
    /**
     * Birthday is a java.util.Date here, while OrderEntity carries the same value as a String, so
     * copying between the two needs an explicit conversion or parse.
     */
    private Date collectBirthday;
    private Integer collectUserType;
    private Integer collectOccupation;
    private String collectUserSchool;
    private String collectUserClass;
    private String collectCompany;
    private String reportUrl;
    private String remark;
    /**
     * The collection and interpreta finish times are Long values, but finishAnalysisTimestamp
     * below is a String, so code comparing these stages must convert that one first.
     */
    private Long finishCollectionTimestamp;
    private Long finishInterpretaTimestamp;
    private String finishAnalysisTimestamp;
    private String analysisRemark;
    /**
     * Status is an Integer code with no constants or checks in this class; any value, including
     * null, is stored as given.
     */
    private Integer status;

    /**
     * Seven stage records share the OrderNodeEntity type; Java serialization of this object writes
     * them too, so it succeeds only if each non-null one is serializable.
     */
    private OrderNodeEntity collectionReservation;
    private OrderNodeEntity finishCollection;
    private OrderNodeEntity analysisReservation;
    private OrderNodeEntity finishInterpreta;
    private OrderNodeEntity finishAnalysis;
    private OrderNodeEntity analysisReportComment;
    private OrderNodeEntity orderComment;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public OrderNodeEntity getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(OrderNodeEntity orderComment) {
        this.orderComment = orderComment;
    }

    public OrderNodeEntity getAnalysisReportComment() {
        return analysisReportComment;
    }

    public void setAnalysisReportComment(OrderNodeEntity analysisReportComment) {
        this.analysisReportComment = analysisReportComment;
    }

    public OrderNodeEntity getFinishAnalysis() {
        return finishAnalysis;
    }

    public void setFinishAnalysis(OrderNodeEntity finishAnalysis) {
        this.finishAnalysis = finishAnalysis;
    }

    public OrderNodeEntity getFinishInterpreta() {
        return finishInterpreta;
    }

    public void setFinishInterpreta(OrderNodeEntity finishInterpreta) {
        this.finishInterpreta = finishInterpreta;
    }

    public OrderNodeEntity getAnalysisReservation() {
        return analysisReservation;
    }

    public void setAnalysisReservation(OrderNodeEntity analysisReservation) {
        this.analysisReservation = analysisReservation;
    }

    public OrderNodeEntity getFinishCollection() {
        return finishCollection;
    }

    public void setFinishCollection(OrderNodeEntity finishCollection) {
        this.finishCollection = finishCollection;
    }

    public OrderNodeEntity getCollectionReservation() {
        return collectionReservation;
    }

    public void setCollectionReservation(OrderNodeEntity collectionReservation) {
        this.collectionReservation = collectionReservation;
    }

    public String getAnalysisRemark() {
        return analysisRemark;
    }

    public void setAnalysisRemark(String analysisRemark) {
        this.analysisRemark = analysisRemark;
    }

    public String getFinishAnalysisTimestamp() {
        return finishAnalysisTimestamp;
    }

    public void setFinishAnalysisTimestamp(String finishAnalysisTimestamp) {
        this.finishAnalysisTimestamp = finishAnalysisTimestamp;
    }

    public Long getFinishInterpretaTimestamp() {
        return finishInterpretaTimestamp;
    }

    public void setFinishInterpretaTimestamp(Long finishInterpretaTimestamp) {
        this.finishInterpretaTimestamp = finishInterpretaTimestamp;
    }

    public Long getFinishCollectionTimestamp() {
        return finishCollectionTimestamp;
    }

    public void setFinishCollectionTimestamp(Long finishCollectionTimestamp) {
        this.finishCollectionTimestamp = finishCollectionTimestamp;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public Integer getCollectOccupation() {
        return collectOccupation;
    }

    public void setCollectOccupation(Integer collectOccupation) {
        this.collectOccupation = collectOccupation;
    }

    public String getCollectCompany() {
        return collectCompany;
    }

    public void setCollectCompany(String collectCompany) {
        this.collectCompany = collectCompany;
    }

    public String getCollectUserClass() {
        return collectUserClass;
    }

    public void setCollectUserClass(String collectUserClass) {
        this.collectUserClass = collectUserClass;
    }

    public String getCollectUserSchool() {
        return collectUserSchool;
    }

    public void setCollectUserSchool(String collectUserSchool) {
        this.collectUserSchool = collectUserSchool;
    }

    public Integer getCollectUserType() {
        return collectUserType;
    }

    public void setCollectUserType(Integer collectUserType) {
        this.collectUserType = collectUserType;
    }

    public String getCollectPhone() {
        return collectPhone;
    }

    public void setCollectPhone(String collectPhone) {
        this.collectPhone = collectPhone;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
     * this entity.
     */
    public Date getCollectBirthday() {
        return collectBirthday;
    }

    /**
     * Keeps the caller's Date reference; later changes the caller makes to that Date show up here.
     */
    public void setCollectBirthday(Date collectBirthday) {
        this.collectBirthday = collectBirthday;
    }

    public Integer getCollectGender() {
        return collectGender;
    }

    public void setCollectGender(Integer collectGender) {
        this.collectGender = collectGender;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }
}
