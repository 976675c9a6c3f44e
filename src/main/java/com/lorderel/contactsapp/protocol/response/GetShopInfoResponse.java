/*
 * Holds one StoreInfo in a private retval beside the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.StoreInfo;

/**
 * 首页店铺热点信息
 */
public class GetShopInfoResponse extends BaseResponse {

    private StoreInfo retval;

    public StoreInfo getRetval() {
        return retval;
    }

    public void setRetval(StoreInfo retval) {
        this.retval = retval;
    }
}
