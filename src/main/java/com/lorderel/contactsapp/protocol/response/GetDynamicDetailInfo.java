/*
 * Extends BaseResponse with one DynamicDetailInfo in the public retval, readable directly or
 * through getRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DynamicDetailInfo;

public class GetDynamicDetailInfo extends BaseResponse{
    public DynamicDetailInfo retval;

    public DynamicDetailInfo getRetval() {
        return retval;
    }

    public void setRetval(DynamicDetailInfo retval) {
        this.retval = retval;
    }
}
