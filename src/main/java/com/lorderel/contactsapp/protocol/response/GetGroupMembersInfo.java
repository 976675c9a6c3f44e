/*
 * Extends BaseResponse with a list of GroupMembersInfo in the public retval; the setter keeps the
 * given list without copying it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GroupMembersInfo;

import java.util.List;

public class GetGroupMembersInfo extends BaseResponse{
    public List<GroupMembersInfo> retval;

    public List<GroupMembersInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<GroupMembersInfo> retval) {
        this.retval = retval;
    }
}
