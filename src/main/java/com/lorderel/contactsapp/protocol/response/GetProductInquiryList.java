/*
 * Wraps a list of ProductInquiryInfo entries in public retval. The getter returns the stored list
 * itself rather than a copy.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ProductInquiryInfo;

import java.util.List;

/**
 * 产品询盘列表
 */
public class GetProductInquiryList extends BaseResponse {

    public List<ProductInquiryInfo> retval;

    public List<ProductInquiryInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<ProductInquiryInfo> retval) {
        this.retval = retval;
    }
}
