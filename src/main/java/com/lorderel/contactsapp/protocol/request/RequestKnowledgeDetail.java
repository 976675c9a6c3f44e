/*
 * Keeps the SN_API string passed to its sole constructor alongside an id that starts as null, with
 * plain setters that store values unchecked and getters that return them unchanged.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestKnowledgeDetail implements Serializable {

    public RequestKnowledgeDetail(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
