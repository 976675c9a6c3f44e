/*
 * Carries name, params, attachments, remark and an SN_API string. SN_API is set only by the
 * one-argument constructor and the others only by setters; with no getters, the values are read
 * only by serialization or reflection.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestCreateProcess implements Serializable {
    private String name;
    private String params;
    private String attachments;
    private String remark;
    private String SN_API;

    public RequestCreateProcess() {
    }

    public RequestCreateProcess(String SN_API) {
        this.SN_API = SN_API;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
