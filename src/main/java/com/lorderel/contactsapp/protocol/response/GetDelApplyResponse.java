/*
 * Extends BaseResponse with a single string result in the public retval, null until set.
 */
package com.lorderel.contactsapp.protocol.response;

public class GetDelApplyResponse extends BaseResponse {
    public String retval;

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
