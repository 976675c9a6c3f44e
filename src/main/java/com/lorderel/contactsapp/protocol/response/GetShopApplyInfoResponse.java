/*
 * Holds one ShopApplyInfo in a private retval, reachable only through its getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ShopApplyInfo;

/**
 * 开店审核详情
 */
public class GetShopApplyInfoResponse extends BaseResponse {

    private ShopApplyInfo retval;

    public ShopApplyInfo getRetval() {
        return retval;
    }

    public void setRetval(ShopApplyInfo retval) {
        this.retval = retval;
    }

}
