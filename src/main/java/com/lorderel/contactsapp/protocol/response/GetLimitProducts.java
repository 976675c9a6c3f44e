/*
 * A BaseResponse subclass wrapping a list of LimitProductsInfo entries in private retval, exposed
 * only through getRetval and setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LimitProductsInfo;

import java.util.List;

public class GetLimitProducts extends BaseResponse {

    private List<LimitProductsInfo> retval ;

    public List<LimitProductsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<LimitProductsInfo> retval) {
        this.retval = retval;
    }
}
