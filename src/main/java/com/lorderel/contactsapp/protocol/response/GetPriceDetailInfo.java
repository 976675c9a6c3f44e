/*
 * Holds a list of PriceDetailInfo entries in private retval, reached only through getRetval and
 * setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.PriceDetailInfo;

import java.util.List;

public class GetPriceDetailInfo extends BaseResponse {

    private List<PriceDetailInfo> retval;

    public List<PriceDetailInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<PriceDetailInfo> retval) {
        this.retval = retval;
    }
}
