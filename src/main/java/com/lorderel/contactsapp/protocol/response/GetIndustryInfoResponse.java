/*
 * Extends BaseResponse with one IndustryInfo in a private retval, null until setRetval stores one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.IndustryInfo;

public class GetIndustryInfoResponse extends BaseResponse{
    private IndustryInfo retval;

    public IndustryInfo getRetval() {
        return retval;
    }

    public void setRetval(IndustryInfo retval) {
        this.retval = retval;
    }
}
