/*
 * Extends BaseResponse with a list of DynamicInfo in the public retval; the field and its
 * accessors share one list reference.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DynamicInfo;

import java.util.List;

public class GetDynamicInfo extends BaseResponse{
    public List<DynamicInfo> retval;

    public List<DynamicInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<DynamicInfo> retval) {
        this.retval = retval;
    }
}
