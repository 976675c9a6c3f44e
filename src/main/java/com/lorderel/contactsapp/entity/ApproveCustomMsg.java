package com.lorderel.contactsapp.entity;

/**
 * A customer approval push message.
 */
public class ApproveCustomMsg extends SystemMsg {

    private String data1;
    private String auditType;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }
}
