/*
 * Extends BaseResponse with one InquiryGetOptionsInfo in a private retval, null until setRetval
 * stores one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.InquiryGetOptionsInfo;

public class GetInquiryGetOptions extends BaseResponse {

    private InquiryGetOptionsInfo retval;

    public InquiryGetOptionsInfo getRetval() {
        return retval;
    }

    public void setRetval(InquiryGetOptionsInfo retval) {
        this.retval = retval;
    }

}
