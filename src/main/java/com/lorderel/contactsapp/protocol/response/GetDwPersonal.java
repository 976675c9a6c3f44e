/*
 * Extends BaseResponse with one DwPersonal in a private retval, null until setRetval stores one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DwPersonal;

public class GetDwPersonal extends BaseResponse {

    private DwPersonal retval;

    public DwPersonal getRetval() {
        return retval;
    }

    public void setRetval(DwPersonal retval) {
        this.retval = retval;
    }

}
