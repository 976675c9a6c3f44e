/*
 * Wraps one MainBuyGoodsDetail object as the public retval of a BaseResponse, with plain accessor
 * methods around it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MainBuyGoodsDetail;

public class GetMainBuyGoodsDetail extends BaseResponse {

    public MainBuyGoodsDetail retval;


    public MainBuyGoodsDetail getRetval() {
        return retval;
    }

    public void setRetval(MainBuyGoodsDetail retval) {
        this.retval = retval;
    }

}
