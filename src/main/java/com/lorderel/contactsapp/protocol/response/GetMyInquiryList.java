/*
 * Carries a list of MyInquiryInfo entries in public retval, with a getter and setter that pass the
 * reference through.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyInquiryInfo;

import java.util.List;

public class GetMyInquiryList extends BaseResponse {
    public List<MyInquiryInfo> retval;

    public List<MyInquiryInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyInquiryInfo> retval) {
        this.retval = retval;
    }
}
