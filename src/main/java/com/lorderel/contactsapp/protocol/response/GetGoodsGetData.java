/*
 * Extends BaseResponse with one GoodsGetDataInfo in a private retval, null until setRetval stores
 * one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GoodsGetDataInfo;

public class GetGoodsGetData extends BaseResponse {
    private GoodsGetDataInfo retval;

    public GoodsGetDataInfo getRetval() {
        return retval;
    }

    public void setRetval(GoodsGetDataInfo retval) {
        this.retval = retval;
    }
}
