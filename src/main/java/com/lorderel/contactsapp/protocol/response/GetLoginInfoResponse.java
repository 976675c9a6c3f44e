/*
 * Carries one LoginInfo object in a public retval field, so it can be read without the getter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LoginInfo;

public class GetLoginInfoResponse extends BaseResponse {
    public LoginInfo retval;

    public LoginInfo getRetval() {
        return retval;
    }

    public void setRetval(LoginInfo retval) {
        this.retval = retval;
    }
}
