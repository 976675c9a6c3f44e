/*
 * Wraps only the SN_API string, set by the sole constructor and replaceable through setSN_API; the
 * class holds no other state.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 获取字典表的请求bean
 */
public class RequestConfigInfo implements Serializable {
    public RequestConfigInfo(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }
}
