/*
 * Holds one article for serialization: summary, title, first image, share URL, id and two inquiry
 * codes. Every field has a matching getter and setter, so an instance can be filled in piece by
 * piece, and each field stays null until its setter runs.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class KnowledgeDetailInfo implements Serializable {
    private String summary;
    private String title;
    private String first_img;
    private String share_url;
    private String id;
    /**
     * With no serialVersionUID declared, Java computes one that includes field names, so renaming
     * any field here means instances written before the rename no longer deserialize.
     */
    private String inquiryCode;
    private String inquiryProductCode;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst_img() {
        return first_img;
    }

    public void setFirst_img(String first_img) {
        this.first_img = first_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInquiryCode() {
        return inquiryCode;
    }

    public void setInquiryCode(String inquiryCode) {
        this.inquiryCode = inquiryCode;
    }

    public String getInquiryProductCode() {
        return inquiryProductCode;
    }

    public void setInquiryProductCode(String inquiryProductCode) {
        this.inquiryProductCode = inquiryProductCode;
    }
}
