/*
 * Extends BaseResponse with a list of Industry in the public retval; the field and its accessors
 * share one list reference.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.Industry;

import java.util.List;

public class GetIndustryResponse extends BaseResponse{
    public List<Industry> retval;

    public List<Industry> getRetval() {
        return retval;
    }

    public void setRetval(List<Industry> retval) {
        this.retval = retval;
    }
}
