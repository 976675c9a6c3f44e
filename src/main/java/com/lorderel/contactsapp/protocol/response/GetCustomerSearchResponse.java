/*
 * Extends BaseResponse with one GetListInfo wrapping CustomerSearchInfo items, kept in retval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.customnew.GetListInfo;
import com.lorderel.contactsapp.protocol.model.CustomerSearchInfo;

public class GetCustomerSearchResponse extends BaseResponse{
    /**
     * Private, so the getter and setter are the only way in; it stays null until setRetval is
     * called.
     */
    private GetListInfo<CustomerSearchInfo> retval;

    public GetListInfo<CustomerSearchInfo> getRetval() {
        return retval;
    }

    public void setRetval(GetListInfo<CustomerSearchInfo> retval) {
        this.retval = retval;
    }
}
