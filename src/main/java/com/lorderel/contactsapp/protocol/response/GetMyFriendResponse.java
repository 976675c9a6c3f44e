/*
 * Returns FriendInfo entities from the chat entity package as a public retval list on a
 * BaseResponse subclass.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;

import java.util.List;

public class GetMyFriendResponse extends BaseResponse {
    public List<FriendInfo> retval;

    public List<FriendInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<FriendInfo> retval) {
        this.retval = retval;
    }
}
