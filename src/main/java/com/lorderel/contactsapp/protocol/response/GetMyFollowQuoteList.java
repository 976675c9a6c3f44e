/*
 * Carries MyFollowQuoteInfo entries in a public retval list, with accessors that neither validate
 * nor copy the list.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyFollowQuoteInfo;

import java.util.List;

public class GetMyFollowQuoteList extends BaseResponse {
    public List<MyFollowQuoteInfo> retval;

    public List<MyFollowQuoteInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyFollowQuoteInfo> retval) {
        this.retval = retval;
    }
}
