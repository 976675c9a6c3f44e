/*
 * Extends BaseResponse with a list of DwDynamic in a private retval; the setter keeps the list it
 * is given rather than copying it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DwDynamic;

import java.util.List;

public class GetDwDynamic extends BaseResponse {

    private List<DwDynamic> retval;


    public List<DwDynamic> getRetval() {
        return retval;
    }

    public void setRetval(List<DwDynamic> retval) {
        this.retval = retval;
    }

}
