/*
 * Describes one order with its id, status, supplier, backtrack code and expiry, payment and use
 * details, payer fields and a list of CollectInfoEntity records for the people collected.
 * Accessors only store and return fields; nothing checks that orderPeopleNum matches the size of
 * collectList or that the expiry status agrees with the expiry timestamp. It implements
 * Serializable, so writing it also writes each CollectInfoEntity in the list.
 */
package com.valretor.adtapp.order.response;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity implements Serializable {

    private String orderId;
    private Integer status;
    /**
     * Order, expiry, payment and finish times are Long here, while OrderEntity keeps expiry,
     * payment and finish times as Strings, so values moved between the two types need converting.
     */
    private Long orderTimestamp;
    private String supplierName;
    private String backtrackCode;
    private Long backtrackCodeExpiredTimestamp;
    private Long payTimestamp;
    private String useTime;
    /**
     * The head count is stored separately from collectList and is not derived from it; a list of 3
     * records with orderPeopleNum 2 is kept as given.
     */
    private Integer orderPeopleNum;
    private Long finishCollectionTimestamp;

    private String payUserId;
    private String payUid;
    private String payUserName;
    /**
     * Expiry status is an Integer kept apart from backtrackCodeExpiredTimestamp; this class never
     * computes one from the other.
     */
    private Integer backtrackCodeExpiredStatus;

    private List<CollectInfoEntity> collectList;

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

    public Long getFinishCollectionTimestamp() {
        return finishCollectionTimestamp;
    }

    public void setFinishCollectionTimestamp(Long finishCollectionTimestamp) {
        this.finishCollectionTimestamp = finishCollectionTimestamp;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getPayUid() {
        return payUid;
    }

    public void setPayUid(String payUid) {
        this.payUid = payUid;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public Integer getBacktrackCodeExpiredStatus() {
        return backtrackCodeExpiredStatus;
    }

    public void setBacktrackCodeExpiredStatus(Integer backtrackCodeExpiredStatus) {
        this.backtrackCodeExpiredStatus = backtrackCodeExpiredStatus;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this order's
     * collect records; it is null until set.
     */
    public List<CollectInfoEntity> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CollectInfoEntity> collectList) {
        this.collectList = collectList;
    }

}
