/*
 * Carries a client name, company address and client id together with a list of DwVisitDetailList
 * rows; getters return fields as stored, so rows stays null until setRows runs.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class DwVisitDetail {

    /**
     * Accessor names follow the field spellings as written, getClient_name beside
     * getCompanyAddress and getClientId, so callers must use each spelling exactly.
     */
    private String client_name;
    private String companyAddress;
    private String clientId;

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public List<DwVisitDetailList> getRows() {
        return rows;
    }

    public void setRows(List<DwVisitDetailList> rows) {
        this.rows = rows;
    }

    /**
     * The rows field is declared below its accessors; the getter hands out this same list
     * reference, not a copy.
     */
    private List<DwVisitDetailList> rows;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

}
