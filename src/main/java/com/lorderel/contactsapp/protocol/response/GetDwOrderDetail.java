/*
 * Extends BaseResponse with one DwOrderDetail in a private retval, null until setRetval stores
 * one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DwOrderDetail;

public class GetDwOrderDetail extends BaseResponse {

    private DwOrderDetail retval;

    public DwOrderDetail getRetval() {
        return retval;
    }

    public void setRetval(DwOrderDetail retval) {
        this.retval = retval;
    }

}
