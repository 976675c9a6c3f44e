/*
 * Holds SN_API from the constructor and an id that defaults to null; getters simply hand back
 * whatever the matching setter last stored, including null or empty text.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestCustomDetailInfo implements Serializable {

    public RequestCustomDetailInfo(String SN_API) {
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
