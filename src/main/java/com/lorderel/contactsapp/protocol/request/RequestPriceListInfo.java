/*
 * Serializable bean keeping the constructor-supplied SN_API and a code string that defaults to
 * null; nothing here parses, trims or validates either value before it is read back.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 请求价格列表需要传递的参数
 */
public class RequestPriceListInfo implements Serializable {
    public RequestPriceListInfo(String SN_API) {
        this.SN_API = SN_API;
    }
    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
