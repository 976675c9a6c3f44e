/*
 * Extends BaseResponse with a single InquiryDetail, not a list, in the public retval, shared by
 * the field and its accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.InquiryDetail;

public class GetInquiryList extends BaseResponse {

    public InquiryDetail retval;

    public InquiryDetail getRetval() {
        return retval;
    }

    public void setRetval(InquiryDetail retval) {
        this.retval = retval;
    }

}
