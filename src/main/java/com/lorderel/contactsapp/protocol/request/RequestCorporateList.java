/*
 * Carries a name, paging numbers and an SN_API string. SN_API is set only by the one-argument
 * constructor, the rest only by setters, and there are no getters. pageNo and pageSize default to
 * 0 when left unset.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestCorporateList implements Serializable {
    private String name;
    private int pageNo;
    private int pageSize;
    private String SN_API;

    public RequestCorporateList() {
    }

    public RequestCorporateList(String SN_API) {
        this.SN_API = SN_API;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
