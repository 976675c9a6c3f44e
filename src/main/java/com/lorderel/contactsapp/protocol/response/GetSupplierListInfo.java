/*
 * Carries one SupplierListInfo from the entity package in retval, a single object rather than a
 * list.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.entity.SupplierListInfo;

public class GetSupplierListInfo extends BaseResponse {
    public SupplierListInfo retval;

    public SupplierListInfo getRetval() {
        return retval;
    }

    public void setRetval(SupplierListInfo retval) {
        this.retval = retval;
    }
}
