/*
 * Carries one SkuGetSearchInfo object, not a list, in public retval with a plain getter and
 * setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SkuGetSearchInfo;

public class GetSkuSearchInfo extends BaseResponse{
    public SkuGetSearchInfo retval;

    public SkuGetSearchInfo getRetval() {
        return retval;
    }

    public void setRetval(SkuGetSearchInfo retval) {
        this.retval = retval;
    }
}
