/*
 * Request payload that holds SN_API and an optional companyId.
 */
package com.lorderel.contactsapp.protocol.smallsurvey;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape, and any field
 * change alters it.
 */
public class RequestCheckCustom implements Serializable {

    private String SN_API;
    private String companyId;

    /**
     * Sets only SN_API, so companyId stays null until setCompanyId is called.
     */
    public RequestCheckCustom(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
