/*
 * Holds a list of MyPricenfo entries in public retval, with accessors that neither check nor copy
 * it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyPricenfo;

import java.util.List;

public class GetMyPriceList extends BaseResponse {
    public List<MyPricenfo> retval;

    public List<MyPricenfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyPricenfo> retval) {
        this.retval = retval;
    }
}
