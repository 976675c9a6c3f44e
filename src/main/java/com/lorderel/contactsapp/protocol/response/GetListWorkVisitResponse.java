/*
 * Response whose retval is a single ListWorkVisitInfo object rather than a list, kept private
 * behind a getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ListWorkVisitInfo;

public class GetListWorkVisitResponse extends BaseResponse {
    private ListWorkVisitInfo retval;

    public ListWorkVisitInfo getRetval() {
        return retval;
    }

    public void setRetval(ListWorkVisitInfo retval) {
        this.retval = retval;
    }
}
