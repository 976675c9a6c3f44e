/*
 * Carries SN_API, fixed at construction but replaceable, and a bid that is null until setBid is
 * called; both fields are independent and stored exactly as given.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 请求价格信息详情所需要传递的参数
 */
public class RequestSADetailInfo implements Serializable {

    public RequestSADetailInfo(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    private String bid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
