/*
 * Response entity for analysis methods: two lists of one row type, plus the size inherited from
 * the base class. Each row holds only strings, temperature and retention index included, so any
 * numeric parsing is up to callers.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

/**
 * 分析方法: data holds the first methods shown on the detail page, analyses a page of the full list.
 */
public class BaikeAnalysis extends BaikeBaseInfoModel {
    private List<AnalyseData> data;
    private List<AnalyseData> analyses;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes also alter this object's
     * list.
     */
    public List<AnalyseData> getData() {
        return data;
    }

    public List<AnalyseData> getAnalyses() {
        return analyses;
    }

    /**
     * A non-static inner class, so each row holds a hidden reference to an enclosing
     * BaikeAnalysis.
     */
    public class AnalyseData {
        private String title;
        private String columnTypeCn;
        private String temprCtrlMethodCn;
        private String activePhase;
        private String temperature;
        private String retentionIndex;
        private String comment;
        private String reference;

        public String getTitle() {
            return title;
        }

        public String getColumnTypeCn() {
            return columnTypeCn;
        }

        public String getTemprCtrlMethodCn() {
            return temprCtrlMethodCn;
        }

        public String getActivePhase() {
            return activePhase;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getRetentionIndex() {
            return retentionIndex;
        }

        public String getComment() {
            return comment;
        }

        public String getReference() {
            return reference;
        }
    }
}
