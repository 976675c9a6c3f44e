/*
 * Carries MyFollowInquiryInfo entries in a public retval list; the field defaults to null before
 * anything is assigned.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyFollowInquiryInfo;

import java.util.List;

public class GetMyFollowInquiryList extends BaseResponse {
    public List<MyFollowInquiryInfo> retval;

    public List<MyFollowInquiryInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyFollowInquiryInfo> retval) {
        this.retval = retval;
    }
}
