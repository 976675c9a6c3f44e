/*
 * Extends BaseResponse with a list of FriendsSearchInfo in a private retval, null until setRetval
 * stores one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.FriendsSearchInfo;

import java.util.List;

public class GetFriendsSearch extends BaseResponse {

    private List<FriendsSearchInfo> retval;

    public List<FriendsSearchInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<FriendsSearchInfo> retval) {
        this.retval = retval;
    }

}
