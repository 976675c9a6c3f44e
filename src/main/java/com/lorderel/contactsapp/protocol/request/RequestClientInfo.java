/*
 * Carries SN_API, fixed at construction but replaceable by its setter, together with a clientId
 * that starts null; nothing here validates or transforms either value before it is read back.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 根据条件查询用户时类需要传递的参数类
 */
public class RequestClientInfo implements Serializable {
    public RequestClientInfo(String SN_API) {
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
