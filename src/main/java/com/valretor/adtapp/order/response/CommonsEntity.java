/*
 * Carries one review: six Integer star ratings, a Double total, text content, a Long creation time
 * and the reviewer's name and avatar. Its accessors only get and set fields, so nothing here
 * computes totalStarCount from the individual stars or checks their range. CommonsResponse returns
 * a list of these.
 */
package com.valretor.adtapp.order.response;

import java.io.Serializable;

public class CommonsEntity implements Serializable{

    /**
     * Each star field is a boxed Integer, so a rating that was never set reads as null rather than
     * zero.
     */
    private Integer star;
    private Integer serviceStar;
    private Integer professionalStar;
    private Integer problemStar;
    private Integer consultStar;
    private Integer satisfactionStar;
    /**
     * Unlike the star ratings, the total is a Double, so it can hold a fractional value such as
     * 4.5; it is stored as given, with no tie to the six star fields.
     */
    private Double totalStarCount;
    private String content;
    /**
     * Creation time is a Long with no unit or conversion applied in this class.
     */
    private Long createdTimestamp;
    private String userName;
    private String userAvatar;


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Integer getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(Integer serviceStar) {
        this.serviceStar = serviceStar;
    }

    public Integer getProfessionalStar() {
        return professionalStar;
    }

    public void setProfessionalStar(Integer professionalStar) {
        this.professionalStar = professionalStar;
    }

    public Integer getProblemStar() {
        return problemStar;
    }

    public void setProblemStar(Integer problemStar) {
        this.problemStar = problemStar;
    }

    public Integer getConsultStar() {
        return consultStar;
    }

    public void setConsultStar(Integer consultStar) {
        this.consultStar = consultStar;
    }

    public Integer getSatisfactionStar() {
        return satisfactionStar;
    }

    public void setSatisfactionStar(Integer satisfactionStar) {
        this.satisfactionStar = satisfactionStar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public Double getTotalStarCount() {
        return totalStarCount;
    }

    public void setTotalStarCount(Double totalStarCount) {
        this.totalStarCount = totalStarCount;
    }
}
