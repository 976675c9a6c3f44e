/*
 * Extends BaseResponse with a list of DwOrder in a private retval; the getter hands back the
 * stored list itself.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DwOrder;

import java.util.List;

public class GetDwOrder extends BaseResponse {

    private List<DwOrder> retval;


    public List<DwOrder> getRetval() {
        return retval;
    }

    public void setRetval(List<DwOrder> retval) {
        this.retval = retval;
    }

}
