/*
 * Extends BaseResponse with one ExternalInquiryDetailsDataInfo in the public retval, which the
 * getter returns and the setter replaces.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ExternalInquiryDetailsDataInfo;

public class GetExternalInquiryDetailsInfo extends BaseResponse {
    public ExternalInquiryDetailsDataInfo retval;

    public ExternalInquiryDetailsDataInfo getRetval() {
        return retval;
    }

    public void setRetval(ExternalInquiryDetailsDataInfo retval) {
        this.retval = retval;
    }
}
