package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

/**
 * Answer of POST /1.0/service/report.
 */
public class ReportResponse implements Serializable {

    private boolean ok;
    private String report_id;

    public boolean getOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }
}
