/*
 * Carries request parameters: SN_API, given at construction, and two optional strings,
 * credit_survey_bid and file_key, that stay null until their setters run.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class RequestDeleteInfo implements Serializable {
    private String SN_API;

    private String credit_survey_bid;

    private String file_key;

    /**
     * This is the only constructor, so every instance starts with an SN_API value, which may still
     * be null. The other two fields start as null.
     */
    public RequestDeleteInfo(String SN_API){
        this.SN_API = SN_API;
    }

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getFile_key() {
        return file_key;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public String getCredit_survey_bid() {
        return credit_survey_bid;
    }

    public void setCredit_survey_bid(String credit_survey_bid) {
        this.credit_survey_bid = credit_survey_bid;
    }

}
