/*
 * Holds one PriceStoresInfo object in private retval, which stays null until setRetval assigns it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.PriceStoresInfo;

/**
 * 商品详情
 */

public class GetPriceStoresInfo extends BaseResponse {

    private PriceStoresInfo retval ;

    public PriceStoresInfo getRetval() {
        return retval;
    }

    public void setRetval(PriceStoresInfo retval) {
        this.retval = retval;
    }
}
