/*
 * Extends BaseResponse with a list of CustomRegions in the public field retval; the field and both
 * accessors share one list reference.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomRegions;

import java.util.List;

public class GetCustomRegions extends BaseResponse {


    public List<CustomRegions > retval;
    public List<CustomRegions> getRetval() {
        return retval;
    }

    public void setRetval(List<CustomRegions> retval) {
        this.retval = retval;
    }
}
