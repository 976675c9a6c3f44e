/*
 * Extends BaseResponse with a list of GoodsAddressInfo in a private retval, reached only through
 * the getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GoodsAddressInfo;

import java.util.List;

public class GetInquiryAddress extends BaseResponse {

    private List<GoodsAddressInfo> retval;

    public List<GoodsAddressInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<GoodsAddressInfo> retval) {
        this.retval = retval;
    }

}
