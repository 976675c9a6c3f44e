/*
 * Extends BaseResponse with one DeptUserInfo in a private retval, reached only through its getter
 * and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DeptUserInfo;

public class GetDeptUserInfo extends BaseResponse{

    private DeptUserInfo retval;

    public DeptUserInfo getRetval() {
        return retval;
    }

    public void setRetval(DeptUserInfo retval) {
        this.retval = retval;
    }
}
