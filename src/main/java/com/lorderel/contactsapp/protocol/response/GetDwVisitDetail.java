/*
 * Extends BaseResponse with one DwVisitDetail in a private retval, null until setRetval stores
 * one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DwVisitDetail;

public class GetDwVisitDetail extends BaseResponse {

    private DwVisitDetail retval;

    public DwVisitDetail getRetval() {
        return retval;
    }

    public void setRetval(DwVisitDetail retval) {
        this.retval = retval;
    }

}
