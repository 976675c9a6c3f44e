/*
 * Extends BaseResponse with a list of GoodsInfo in the public retval, shared by the field and its
 * accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GoodsInfo;

import java.util.List;

public class GetGoodsList extends BaseResponse {

    public List<GoodsInfo> retval;

    public List<GoodsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<GoodsInfo> retval) {
        this.retval = retval;
    }

}
