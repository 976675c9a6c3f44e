/*
 * Extends BaseResponse with a list of GroupMembesrInfo in a private retval, reached only through
 * getRetval and setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GroupMembesrInfo;

import java.util.List;

public class GetGroupMembersResponse extends BaseResponse{
    private List<GroupMembesrInfo> retval;

    public List<GroupMembesrInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<GroupMembesrInfo> retval) {
        this.retval = retval;
    }
}
