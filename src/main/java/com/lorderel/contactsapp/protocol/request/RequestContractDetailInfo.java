/*
 * Pairs the constructor-supplied SN_API with an id field that is null until setId is called; both
 * getters return exactly what was last stored, unchecked and unchanged.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 合同详情需要传递的参数
 */
public class RequestContractDetailInfo implements Serializable {
    public RequestContractDetailInfo(String SN_API) {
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
