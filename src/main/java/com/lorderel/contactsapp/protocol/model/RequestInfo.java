/*
 * Carries SN_API, given at construction, and deptId, which stays null until setDeptId runs.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class RequestInfo implements Serializable {
    private String SN_API;
    private String deptId;

    public RequestInfo(String SN_API){
        this.SN_API = SN_API;
    }

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

}
