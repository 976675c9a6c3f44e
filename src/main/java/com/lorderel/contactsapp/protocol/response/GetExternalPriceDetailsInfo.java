/*
 * Extends BaseResponse with one ExternalPriceDetailsInfo in the public retval, which the getter
 * returns and the setter replaces.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ExternalPriceDetailsInfo;

public class GetExternalPriceDetailsInfo extends BaseResponse {

    public ExternalPriceDetailsInfo retval;

    public ExternalPriceDetailsInfo getRetval() {
        return retval;
    }

    public void setRetval(ExternalPriceDetailsInfo retval) {
        this.retval = retval;
    }
}
