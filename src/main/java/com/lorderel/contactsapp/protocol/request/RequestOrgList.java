/*
 * Holds two strings: SN_API, set by the sole constructor, and orgId, which stays null until
 * setOrgId runs. Both are stored and returned unchanged, with no validation.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 获取代办人民服务的请求参数
 */
public class RequestOrgList implements Serializable {
    public RequestOrgList(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;
    private String orgId;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
