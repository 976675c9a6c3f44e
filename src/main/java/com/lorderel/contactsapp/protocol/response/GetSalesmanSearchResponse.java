/*
 * Holds one SalesmanInfo, not a list, in a private retval field beside the inherited BaseResponse
 * fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SalesmanInfo;

/**
 * 根据关键字搜索电话拔号
 */
public class GetSalesmanSearchResponse extends BaseResponse {
    private SalesmanInfo retval;

    public SalesmanInfo getRetval() {
        return retval;
    }

    public void setRetval(SalesmanInfo retval) {
        this.retval = retval;
    }
}
