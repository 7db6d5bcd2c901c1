/*
 * Mutable record of one appointment order as listed by AppointmentOrderResponse. It holds the
 * order id and status, payment details, the product and headcount, two ReservationEntity slots,
 * the collected person's details and the finish times of later stages. Every field is a reference
 * type, so each reads as null until its setter runs, and setters store values as given without
 * checks. parentOrderId and isMain are independent fields, and nothing here keeps them consistent.
 */
package com.valretor.adtapp.order.response;

public class AppointmentOrderEntity {

    private String orderId;
    /**
     * status is a raw Integer with no codes defined here, so compare it with equals after a null
     * check: == on Integer compares references outside the cached range -128 to 127.
     */
    private Integer status;
    /**
     * The Long timestamps in this class do not fix their unit, so converting them needs the unit
     * agreed with whoever fills them.
     */
    private Long orderTimestamp;
    private Long payTimestamp;
    private String remark;
    private String backtrackCode;
    /**
     * The expiry of backtrackCode is a separate field, and getBacktrackCode does not look at it,
     * so callers compare it against the current time themselves.
     */
    private Long backtrackCodeExpiredTimestamp;
    /**
     * payPrice is a Double, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004, and
     * sums of prices should be rounded before display or comparison.
     */
    private Double payPrice;
    private String productName;
    /**
     * orderPeopleNum is a nullable Integer, so unboxing it while unset throws
     * NullPointerException.
     */
    private Integer orderPeopleNum;
    /**
     * useTime is held as a String, not as a Long like the timestamps above.
     */
    private String useTime;
    private ReservationEntity collectionReservation;//采集
    private ReservationEntity analysisReservation;//分析
    private String collectName;
    private Integer collectGender;
    private String collectBirthday;
    private String collectPhone;
    /**
     * collectUserType and collectOccupation are Integer codes with no meaning defined here;
     * school, class and company are separate Strings, and this class requires none of them.
     */
    private Integer collectUserType;
    private Integer collectOccupation;
    private String collectUserSchool;
    private String collectUserClass;
    private String collectCompany;
    /**
     * finishCollectionTimestamp and finishInterpretaTimestamp are Longs, while
     * finishAnalysisTimestamp below is a String, so code comparing or formatting the three must
     * handle the two types separately.
     */
    private Long finishCollectionTimestamp;
    private Long finishInterpretaTimestamp;
    /**
     * isMain is an Integer flag with no values defined here; compare it with equals rather than
     * ==.
     */
    private Integer isMain;
    private String parentOrderId;
    private String finishAnalysisTimestamp;
    /**
     * serviceNotifyUrl is stored as given, and nothing here checks its form.
     */
    private String serviceNotifyUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getOrderTimestamp() {
        return orderTimestamp;
    }

    public void setOrderTimestamp(Long orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }

    /**
     * The accessors are not in field order (getRemark comes before the payTimestamp pair), but
     * each still reads or writes only its own field.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBacktrackCode() {
        return backtrackCode;
    }

    public void setBacktrackCode(String backtrackCode) {
        this.backtrackCode = backtrackCode;
    }

    public Long getBacktrackCodeExpiredTimestamp() {
        return backtrackCodeExpiredTimestamp;
    }

    public void setBacktrackCodeExpiredTimestamp(Long backtrackCodeExpiredTimestamp) {
        this.backtrackCodeExpiredTimestamp = backtrackCodeExpiredTimestamp;
    }

    public Long getPayTimestamp() {
        return payTimestamp;
    }

    public void setPayTimestamp(Long payTimestamp) {
        this.payTimestamp = payTimestamp;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Double payPrice) {
        this.payPrice = payPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getOrderPeopleNum() {
        return orderPeopleNum;
    }

    public void setOrderPeopleNum(Integer orderPeopleNum) {
        this.orderPeopleNum = orderPeopleNum;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public ReservationEntity getCollectionReservation() {
        return collectionReservation;
    }

    public void setCollectionReservation(ReservationEntity collectionReservation) {
        this.collectionReservation = collectionReservation;
    }

    public ReservationEntity getAnalysisReservation() {
        return analysisReservation;
    }

    public void setAnalysisReservation(ReservationEntity analysisReservation) {
        this.analysisReservation = analysisReservation;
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

    public String getCollectBirthday() {
        return collectBirthday;
    }

    public void setCollectBirthday(String collectBirthday) {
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

    public Long getFinishCollectionTimestamp() {
        return finishCollectionTimestamp;
    }

    public void setFinishCollectionTimestamp(Long finishCollectionTimestamp) {
        this.finishCollectionTimestamp = finishCollectionTimestamp;
    }

    public Long getFinishInterpretaTimestamp() {
        return finishInterpretaTimestamp;
    }

    public void setFinishInterpretaTimestamp(Long finishInterpretaTimestamp) {
        this.finishInterpretaTimestamp = finishInterpretaTimestamp;
    }

    public Integer getIsMain() {
        return isMain;
    }

    public void setIsMain(Integer isMain) {
        this.isMain = isMain;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getFinishAnalysisTimestamp() {
        return finishAnalysisTimestamp;
    }

    public void setFinishAnalysisTimestamp(String finishAnalysisTimestamp) {
        this.finishAnalysisTimestamp = finishAnalysisTimestamp;
    }

    public String getServiceNotifyUrl() {
        return serviceNotifyUrl;
    }

    public void setServiceNotifyUrl(String serviceNotifyUrl) {
        this.serviceNotifyUrl = serviceNotifyUrl;
    }
}
