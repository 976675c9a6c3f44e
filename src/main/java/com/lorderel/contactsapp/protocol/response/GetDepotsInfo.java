/*
 * Extends BaseResponse with one DepotsInfo in a private retval, reached only through getRetval and
 * setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DepotsInfo;

public class GetDepotsInfo extends BaseResponse{
    private DepotsInfo retval;

    public DepotsInfo getRetval() {
        return retval;
    }

    public void setRetval(DepotsInfo retval) {
        this.retval = retval;
    }


}
