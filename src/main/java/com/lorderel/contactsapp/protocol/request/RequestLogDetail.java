/*
 * Carries SN_API, set at construction, and a flowId that is null until setFlowId is called; the
 * two fields are independent, and neither setter inspects or alters its argument.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 此类请求流程动态日志时需要上传的参数
 */
public class RequestLogDetail implements Serializable {
    public RequestLogDetail(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    private String flowId;

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }
}
