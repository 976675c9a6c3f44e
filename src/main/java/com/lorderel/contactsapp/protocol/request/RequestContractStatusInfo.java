/*
 * Serializable bean with two strings: SN_API, required by the only constructor, and clientId,
 * which stays null until its setter runs; no method parses, trims or validates either value.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 查询客户合同信息确认接口的接口实体类
 */
public class RequestContractStatusInfo implements Serializable{

    public RequestContractStatusInfo(String SN_API) {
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
