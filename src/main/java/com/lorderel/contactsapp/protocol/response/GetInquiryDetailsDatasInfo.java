/*
 * Extends BaseResponse with one InquiryDetailsDataInfo in the public retval, which the getter
 * returns and the setter replaces.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.InquiryDetailsDataInfo;

public class GetInquiryDetailsDatasInfo extends BaseResponse {

    public InquiryDetailsDataInfo retval;

    public InquiryDetailsDataInfo getRetval() {
        return retval;
    }

    public void setRetval(InquiryDetailsDataInfo retval) {
        this.retval = retval;
    }
}
