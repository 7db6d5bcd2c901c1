/*
 * Flattens an order and one collected person into a single bean: order id, status, times, prices,
 * product, people count, parent and main flags, urgency, report type and the person's contact and
 * school or work details. Every method only gets or sets one field, with no validation or derived
 * values, so each field is null until set. Unlike OrderDetailEntity, which nests a list of
 * CollectInfoEntity records, it keeps the person's fields inline, and it does not implement
 * Serializable.
 */
package com.valretor.adtapp.order.response;

public class OrderEntity {

    private String orderId;
    private Integer status;
    /**
     * Only orderTimestamp is a Long; the backtrack expiry, payment and finish times below are
     * Strings, so comparing them with orderTimestamp needs a parse first.
     */
    private Long orderTimestamp;
    private String remark;
    private String backtrackCode;
    private String backtrackCodeExpiredTimestamp;
    private String payTimestamp;
    private String finishCollectionTimestamp;
    private String finishInterpretaTimestamp;
    /**
     * Prices are Double, binary floating point: adding 0.1 and 0.2 gives 0.30000000000000004, so
     * sums such as payPrice plus urgentPrice may carry rounding in the last digits.
     */
    private Double payPrice;
    private String productName;
    private Integer orderPeopleNum;
    private String useTime;
    /**
     * parentOrderId and isMain are independent fields; nothing here requires a main order to have
     * no parent or a child to have one.
     */
    private String parentOrderId;
    /**
     * isMain is an Integer rather than a boolean, so it can be null and is not limited to two
     * values; the same holds for isUrgent and settingsStatus.
     */
    private Integer isMain;
    private String finishAnalysisTimestamp;
    private String serviceNotifyUrl;
    private Integer isUrgent;
    /**
     * urgentPrice is kept whether or not isUrgent is set; this class does not zero it or tie the
     * two together.
     */
    private Double urgentPrice;
    /**
     * elfId and reportType are Integer codes with no meaning defined in this class; both read as
     * null until set.
     */
    private Integer elfId;
    private Integer reportType;

    private String collectName;
    private Integer collectGender;
    /**
     * Birthday is a String here, while CollectInfoEntity stores it as a Date, so moving the value
     * between them needs a parse or format.
     */
    private String collectBirthday;
    private String collectPhone;
    private Integer collectUserType;
    private String collectUserSchool;
    private String collectUserClass;
    private String collectCompany;
    private Integer collectOccupation;
    private Integer settingsStatus;

    public Integer getSettingsStatus() {
        return settingsStatus;
    }

    public void setSettingsStatus(Integer settingsStatus) {
        this.settingsStatus = settingsStatus;
    }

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

    public String getBacktrackCodeExpiredTimestamp() {
        return backtrackCodeExpiredTimestamp;
    }

    public void setBacktrackCodeExpiredTimestamp(String backtrackCodeExpiredTimestamp) {
        this.backtrackCodeExpiredTimestamp = backtrackCodeExpiredTimestamp;
    }

    public String getPayTimestamp() {
        return payTimestamp;
    }

    public void setPayTimestamp(String payTimestamp) {
        this.payTimestamp = payTimestamp;
    }

    /**
     * The setters for the collection and interpreta finish times sit here, with their getters
     * further down; both sides read and write the same String fields.
     */
    public void setFinishCollectionTimestamp(String finishCollectionTimestamp) {
        this.finishCollectionTimestamp = finishCollectionTimestamp;
    }

    public void setFinishInterpretaTimestamp(String finishInterpretaTimestamp) {
        this.finishInterpretaTimestamp = finishInterpretaTimestamp;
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

    /**
     * Returns the String as stored, with no parsing; a caller needing a number must convert it and
     * handle null.
     */
    public String getFinishCollectionTimestamp() {
        return finishCollectionTimestamp;
    }

    public String getFinishInterpretaTimestamp() {
        return finishInterpretaTimestamp;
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

    /**
     * Returns the notify URL String as stored; nothing here checks its format.
     */
    public String getServiceNotifyUrl() {
        return serviceNotifyUrl;
    }

    public Integer getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(Integer isUrgent) {
        this.isUrgent = isUrgent;
    }

    public void setServiceNotifyUrl(String serviceNotifyUrl) {
        this.serviceNotifyUrl = serviceNotifyUrl;
    }

    public Double getUrgentPrice() {
        return urgentPrice;
    }

    public void setUrgentPrice(Double urgentPrice) {
        this.urgentPrice = urgentPrice;
    }

    public Integer getElfId() {
        return elfId;
    }

    public void setElfId(Integer elfId) {
        this.elfId = elfId;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }
}
