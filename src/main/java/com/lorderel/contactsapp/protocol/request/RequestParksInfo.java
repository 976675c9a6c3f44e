/*
 * Pairs the SN_API string from its only constructor with a province field that starts as null;
 * setters store values as passed, and getters return them unchanged, including null or empty text.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestParksInfo implements Serializable {
    public RequestParksInfo(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
