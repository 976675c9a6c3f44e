/*
 * Holds a ProductSalesInfo list in the public field goods, not retval, and has no accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;

import java.util.List;

public class GetProductSalesNewList extends BaseResponse {

    public List<ProductSalesInfo> goods;

}
