/*
 * Carries a plain String in public retval beside the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

public class GetShieldResponse extends BaseResponse {

    public String retval;

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
