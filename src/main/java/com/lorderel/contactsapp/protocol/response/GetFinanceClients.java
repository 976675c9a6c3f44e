/*
 * Extends BaseResponse with one GetFinanceClientsInfo in a private retval, reached only through
 * its getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GetFinanceClientsInfo;

public class GetFinanceClients extends BaseResponse {

    private GetFinanceClientsInfo retval;

    public GetFinanceClientsInfo getRetval() {
        return retval;
    }

    public void setRetval(GetFinanceClientsInfo retval) {
        this.retval = retval;
    }

}
