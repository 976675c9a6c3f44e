/*
 * Like GetLimitProducts, but its private retval list holds LimitProductsDetailInfo entries; the
 * field stays null until setRetval assigns it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LimitProductsDetailInfo;

import java.util.List;

public class GetLimitProductsDetail extends BaseResponse{
    private List<LimitProductsDetailInfo> retval ;

    public List<LimitProductsDetailInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<LimitProductsDetailInfo> retval) {
        this.retval = retval;
    }
}
