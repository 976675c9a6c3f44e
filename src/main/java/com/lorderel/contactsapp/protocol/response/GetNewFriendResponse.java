/*
 * Carries a list of NewFriend entries in public retval; the getter returns the stored list itself.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.NewFriend;

import java.util.List;

public class GetNewFriendResponse extends BaseResponse {
    public List<NewFriend> retval;//	返回数据

    public List<NewFriend> getRetval() {
        return retval;
    }

    public void setRetval(List<NewFriend> retval) {
        this.retval = retval;
    }
}
