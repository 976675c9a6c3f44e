/*
 * Wraps a single SN_API string supplied to the only constructor and changeable through its setter;
 * the class has no other fields.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 配置字典表所需字段
 */
public class RequestSNAPI implements Serializable{

    public RequestSNAPI(String SN_API) {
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
