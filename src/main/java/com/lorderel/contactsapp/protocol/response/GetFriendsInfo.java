/*
 * Extends BaseResponse with a list of FriendsInfo in the public retval; the setter stores the list
 * it is given as is.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.FriendsInfo;

import java.util.List;

public class GetFriendsInfo extends BaseResponse{
    public List<FriendsInfo> retval;

    public List<FriendsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<FriendsInfo> retval) {
        this.retval = retval;
    }
}
