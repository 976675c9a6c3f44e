/*
 * Extends BaseResponse with a list of InquirySearchInfo in a private retval, null until setRetval
 * stores one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;

import java.util.List;

public class GetInquirySearch extends BaseResponse {

    private List<InquirySearchInfo> retval;

    public List<InquirySearchInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<InquirySearchInfo> retval) {
        this.retval = retval;
    }

}
