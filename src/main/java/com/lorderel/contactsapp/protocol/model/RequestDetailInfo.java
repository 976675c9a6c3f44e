/*
 * Carries request parameters: SN_API, given at construction, and credit_survey_bid, which stays
 * null until setCredit_survey_bid runs.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class RequestDetailInfo implements Serializable {
    private String SN_API;
    private String credit_survey_bid;

    /**
     * This is the only constructor, so there is no no-argument form.
     */
    public RequestDetailInfo(String SN_API){
        this.SN_API = SN_API;
    }

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getCredit_survey_bid() {
        return credit_survey_bid;
    }

    public void setCredit_survey_bid(String credit_survey_bid) {
        this.credit_survey_bid = credit_survey_bid;
    }

}
