/*
 * Carries a plain String in retval next to the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

/**
 * 备注
 */
public class GetRemarkResponse extends BaseResponse {
    public String retval;

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
