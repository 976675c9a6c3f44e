/*
 * Holds the SN_API string given to its only constructor plus a clientId that remains null until
 * setClientId runs; values are stored exactly as passed, so null or empty strings pass through
 * unchanged.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 查询客户详情这个接口需要传递的参数类
 */
public class RequestClientDetailInfo implements Serializable {

    public RequestClientDetailInfo(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
