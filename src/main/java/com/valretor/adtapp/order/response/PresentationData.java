/*
 * Groups the simple report's sections, one field each. Each getter returns its field as it is, so
 * a missing section reads as null, and a missing list is null, not empty.
 */
package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * The simple report, one field per section.
 */
public class PresentationData {
    private PresentationUserInfo userInfo;
    private EduMaximEntity eduMaxim;
    private ReportRemarkObjEntity reportRemarkObj;
    /**
     * Nothing here sorts or filters the list sections, so they keep the order in which they were
     * filled in.
     */
    private List<ReportSummaryEntity> reportSummary;
    private ElfObjEntity elfObj;
    private MindsetEntity mindset;
    private List<StudyEntity> study;
    private List<MoreAISortEntity> moreAISort;

    public PresentationUserInfo getUserInfo() {
        return userInfo;
    }

    public EduMaximEntity getEduMaxim() {
        return eduMaxim;
    }

    public ReportRemarkObjEntity getReportRemarkObj() {
        return reportRemarkObj;
    }

    public List<ReportSummaryEntity> getReportSummary() {
        return reportSummary;
    }

    public ElfObjEntity getElfObj() {
        return elfObj;
    }

    public MindsetEntity getMindset() {
        return mindset;
    }

    public List<StudyEntity> getStudy() {
        return study;
    }

    public List<MoreAISortEntity> getMoreAISort() {
        return moreAISort;
    }
}
