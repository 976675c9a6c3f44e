/*
 * Carries a single ProductDetailInfo in retval on top of the fields inherited from BaseResponse,
 * with a plain getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ProductDetailInfo;

/**
 * 产品详情
 */
public class GetProductDetailInfo extends BaseResponse {

    public ProductDetailInfo retval;

    public ProductDetailInfo getRetval() {
        return retval;
    }

    public void setRetval(ProductDetailInfo retval) {
        this.retval = retval;
    }
}
