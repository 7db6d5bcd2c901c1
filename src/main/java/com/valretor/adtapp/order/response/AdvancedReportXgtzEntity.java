/*
 * One element of the xgtz list in AdvancedReportSettings. It holds an id, the ridge pattern text
 * in full and short form, elf_name, and a nested list of AdvancedReportXgtzEntityData.
 */
package com.valretor.adtapp.order.response;

import java.util.List;

public class AdvancedReportXgtzEntity {
    private Long id;
    /**
     * The underscored field names carry into the accessors, such as getRidge_pattern and
     * getElf_name, so anything that derives names from the accessors sees the underscores.
     */
    private String ridge_pattern;
    private String ridge_pattern_short;
    private String elf_name;
    private List<AdvancedReportXgtzEntityData> data;

    public String getElf_name() {
        return elf_name;
    }

    public void setElf_name(String elf_name) {
        this.elf_name = elf_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRidge_pattern() {
        return ridge_pattern;
    }

    public void setRidge_pattern(String ridge_pattern) {
        this.ridge_pattern = ridge_pattern;
    }

    public String getRidge_pattern_short() {
        return ridge_pattern_short;
    }

    public void setRidge_pattern_short(String ridge_pattern_short) {
        this.ridge_pattern_short = ridge_pattern_short;
    }

    public List<AdvancedReportXgtzEntityData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportXgtzEntityData> data) {
        this.data = data;
    }
}
