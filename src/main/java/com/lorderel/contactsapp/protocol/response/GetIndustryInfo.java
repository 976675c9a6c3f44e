/*
 * Extends BaseResponse with one IndustrySelectorInfo in the public retval, which the getter
 * returns and the setter replaces.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.IndustrySelectorInfo;

public class GetIndustryInfo extends BaseResponse{
    public IndustrySelectorInfo retval;

    public IndustrySelectorInfo getRetval() {
        return retval;
    }

    public void setRetval(IndustrySelectorInfo retval) {
        this.retval = retval;
    }
}
