/*
 * Extends BaseResponse with one GoodsPublishInfo in a private retval, null until setRetval stores
 * one.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GoodsPublishInfo;

public class GetGoodsPublish extends BaseResponse {

    private GoodsPublishInfo retval;

    public GoodsPublishInfo getRetval() {
        return retval;
    }

    public void setRetval(GoodsPublishInfo retval) {
        this.retval = retval;
    }

}
