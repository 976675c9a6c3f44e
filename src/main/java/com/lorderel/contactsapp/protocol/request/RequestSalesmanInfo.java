/*
 * Same shape as RequestCorporateList with keyword in place of name: SN_API from the constructor,
 * keyword and paging from setters, ints defaulting to 0, and no getters.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestSalesmanInfo implements Serializable {
    private String keyword;
    private int pageNo;
    private int pageSize;
    private String SN_API;

    public RequestSalesmanInfo() {
    }

    public RequestSalesmanInfo(String SN_API) {
        this.SN_API = SN_API;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
