/*
 * Extends BaseResponse with one FriendInfo in the public retval, shared by the field and its
 * accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.FriendInfo;

public class GetFriendInfoResponse extends BaseResponse{
    public FriendInfo retval;

    public FriendInfo getRetval() {
        return retval;
    }

    public void setRetval(FriendInfo retval) {
        this.retval = retval;
    }
}
