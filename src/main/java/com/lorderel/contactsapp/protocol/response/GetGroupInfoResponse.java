/*
 * Extends BaseResponse with one GroupGetInfo in the public retval, shared by the field and its
 * accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;

public class GetGroupInfoResponse extends BaseResponse{
    public GroupGetInfo retval;

    public GroupGetInfo getRetval() {
        return retval;
    }

    public void setRetval(GroupGetInfo retval) {
        this.retval = retval;
    }
}
