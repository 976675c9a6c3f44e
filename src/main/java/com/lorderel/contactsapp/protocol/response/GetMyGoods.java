/*
 * Holds a list of MyGoodsInfo entries in private retval, read and replaced only via getRetval and
 * setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyGoodsInfo;

import java.util.List;

public class GetMyGoods extends BaseResponse {
    private List<MyGoodsInfo> retval;

    public List<MyGoodsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyGoodsInfo> retval) {
        this.retval = retval;
    }
}
