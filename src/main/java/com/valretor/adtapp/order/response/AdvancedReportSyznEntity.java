/*
 * Describes one element of the dyzn list in AdvancedReportSettings: an id, several text fields and
 * a nested list of AdvancedReportSyznEntityData. Each value is a plain field with a getter and a
 * setter, and nothing is checked or derived.
 */
package com.valretor.adtapp.order.response;

import java.util.List;

public class AdvancedReportSyznEntity {
    private Long id;
    private String dingyi;
    private String dyzy;
    /**
     * number and sort are Strings, so ordering by sort compares text: "10" comes before "9" unless
     * the caller parses the values first.
     */
    private String number;
    private String shhd;
    private String skms;
    private String sort;
    private String title;
    /**
     * The nested list is stored by reference and stays null until setData runs.
     */
    private List<AdvancedReportSyznEntityData> data;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDingyi() {
        return dingyi;
    }

    public void setDingyi(String dingyi) {
        this.dingyi = dingyi;
    }

    public String getDyzy() {
        return dyzy;
    }

    public void setDyzy(String dyzy) {
        this.dyzy = dyzy;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getShhd() {
        return shhd;
    }

    public void setShhd(String shhd) {
        this.shhd = shhd;
    }

    public String getSkms() {
        return skms;
    }

    public void setSkms(String skms) {
        this.skms = skms;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AdvancedReportSyznEntityData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportSyznEntityData> data) {
        this.data = data;
    }
}
