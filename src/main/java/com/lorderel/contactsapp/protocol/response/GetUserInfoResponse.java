/*
 * Holds one UserIndexInfo in a private retval, reachable only through getRetval and setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.UserIndexInfo;

/**
 * 用户信息
 */
public class GetUserInfoResponse extends BaseResponse {

    private UserIndexInfo retval;

    public UserIndexInfo getRetval() {
        return retval;
    }

    public void setRetval(UserIndexInfo retval) {
        this.retval = retval;
    }

}
