/*
 * Extends BaseResponse with one InquiryPriceDetailsDataInfo in the public retval, which the getter
 * returns and the setter replaces.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.InquiryPriceDetailsDataInfo;

public class GetInquiryPriceDetailsDatasInfo extends BaseResponse {

    public InquiryPriceDetailsDataInfo retval;

    public InquiryPriceDetailsDataInfo getRetval() {
        return retval;
    }

    public void setRetval(InquiryPriceDetailsDataInfo retval) {
        this.retval = retval;
    }
}
