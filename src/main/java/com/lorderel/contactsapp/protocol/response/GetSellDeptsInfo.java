/*
 * Holds the SellDeptsInfo list in a private retval, with accessors that pass the same list
 * reference in and out.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SellDeptsInfo;

import java.util.List;

/**
 * 销售部门
 */
public class GetSellDeptsInfo extends BaseResponse {

    private List<SellDeptsInfo> retval;

    public List<SellDeptsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<SellDeptsInfo> retval) {
        this.retval = retval;
    }
}
