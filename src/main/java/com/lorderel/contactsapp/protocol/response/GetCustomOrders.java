/*
 * Extends BaseResponse with a list of CustomOrders kept in retval, which is public and also
 * reachable through its getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomOrders;

import java.util.List;

public class GetCustomOrders extends BaseResponse{

    public List<CustomOrders> retval;
    public List<CustomOrders> getRetval() {
        return retval;
    }

    public void setRetval(List<CustomOrders> retval) {
        this.retval = retval;
    }

}
