/*
 * Describes one product: its id, name, package number, short and long introductions, and cover, a
 * set of price strings, a report type and a comment total. Prices are kept as strings, so any
 * arithmetic on them needs parsing first. The counts are boxed Integers, so each one can be null.
 */
package com.valretor.adtapp.evaluation.response;

public class ProductEntity {


    private String productId;
    private String productName;
    /**
     * Boxed Integer, which can be null; unboxing it into an int then throws NullPointerException.
     */
    private Integer packageNumber;
    private String briefIntroduction;
    private String detailIntroduction;
    /**
     * The total and the prices below are strings kept exactly as they were set; nothing here
     * checks their format or parses them.
     */
    private String payTotal;
    private String productShowPrice;
    private String productPayPrice;
    private String urgentPrice;
    private String eduSubsidyPrice;
    /**
     * Cover image reference, held as given.
     */
    private String cover;//封面图片
    /**
     * Coded type as an Integer; the meaning of each value is not defined in this class.
     */
    private Integer reportType;
    /**
     * Nullable count, like packageNumber.
     */
    private Integer commentTotal;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(Integer packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getDetailIntroduction() {
        return detailIntroduction;
    }

    public void setDetailIntroduction(String detailIntroduction) {
        this.detailIntroduction = detailIntroduction;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public String getProductShowPrice() {
        return productShowPrice;
    }

    public void setProductShowPrice(String productShowPrice) {
        this.productShowPrice = productShowPrice;
    }

    public String getProductPayPrice() {
        return productPayPrice;
    }

    public void setProductPayPrice(String productPayPrice) {
        this.productPayPrice = productPayPrice;
    }

    public String getUrgentPrice() {
        return urgentPrice;
    }

    public void setUrgentPrice(String urgentPrice) {
        this.urgentPrice = urgentPrice;
    }

    public String getEduSubsidyPrice() {
        return eduSubsidyPrice;
    }

    public void setEduSubsidyPrice(String eduSubsidyPrice) {
        this.eduSubsidyPrice = eduSubsidyPrice;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public Integer getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(Integer commentTotal) {
        this.commentTotal = commentTotal;
    }
}
