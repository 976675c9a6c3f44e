/*
 * Extends BaseResponse with one FriendContactGetData in a private retval, reached only through its
 * getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.FriendContactGetData;

public class GetFriendContactGetData extends BaseResponse {
    private FriendContactGetData retval;

    public FriendContactGetData getRetval() {
        return retval;
    }

    public void setRetval(FriendContactGetData retval) {
        this.retval = retval;
    }
}
