/*
 * Carries one SupplierInfo from the entity package in public retval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.entity.SupplierInfo;

public class GetSupplierInfo extends BaseResponse{
    public SupplierInfo retval;

    public SupplierInfo getRetval() {
        return retval;
    }

    public void setRetval(SupplierInfo retval) {
        this.retval = retval;
    }
}
