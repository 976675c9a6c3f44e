package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Report reasons of GET /1.0/service/report/options.
 */
public class ReportTypeResponse implements Serializable {

    private List<ReportTypeData> report_types;

    public List<ReportTypeData> getReport_types() {
        return report_types;
    }

    /**
     * One reason: its label and the value sent as report_type.
     */
    public static class ReportTypeData implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
