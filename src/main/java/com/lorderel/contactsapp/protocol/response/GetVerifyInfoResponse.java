/*
 * Holds one VerifyInfo in a private retval, reachable only through getRetval and setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.VerifyInfo;

/**
 * 认证信息
 */
public class GetVerifyInfoResponse extends BaseResponse {

    private VerifyInfo retval;

    public VerifyInfo getRetval() {
        return retval;
    }

    public void setRetval(VerifyInfo retval) {
        this.retval = retval;
    }
}
