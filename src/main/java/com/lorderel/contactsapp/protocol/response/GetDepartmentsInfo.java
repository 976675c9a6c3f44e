/*
 * Extends BaseResponse with one DepartmentsAndPositionsInfo held in the public field retval; the
 * getter returns that same object and the setter replaces it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DepartmentsAndPositionsInfo;

public class GetDepartmentsInfo extends BaseResponse{
    public DepartmentsAndPositionsInfo retval;

    public DepartmentsAndPositionsInfo getRetval() {
        return retval;
    }

    public void setRetval(DepartmentsAndPositionsInfo retval) {
        this.retval = retval;
    }
}
