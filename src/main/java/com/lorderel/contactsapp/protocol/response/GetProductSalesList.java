/*
 * Wraps a list of ProductSalesInfo entries in public retval. The getter hands back the stored list
 * itself, not a copy.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;

import java.util.List;

/**
 * 产品供应列表
 */
public class GetProductSalesList extends BaseResponse {

    public List<ProductSalesInfo> retval;

    public List<ProductSalesInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<ProductSalesInfo> retval) {
        this.retval = retval;
    }
}
