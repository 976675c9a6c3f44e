/*
 * Extends BaseResponse with one GoodsGetOptions in a private retval, null until setRetval stores
 * one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GoodsGetOptions;

public class GetGoodsGetOptions extends BaseResponse {

    private GoodsGetOptions retval;

    public GoodsGetOptions getRetval() {
        return retval;
    }

    public void setRetval(GoodsGetOptions retval) {
        this.retval = retval;
    }

}
