/*
 * Carries one SkuGetDataInfo in public retval with a plain getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SkuGetDataInfo;

public class GetSkuDatasInfo extends BaseResponse {
    public SkuGetDataInfo retval;

    public SkuGetDataInfo getRetval() {
        return retval;
    }

    public void setRetval(SkuGetDataInfo retval) {
        this.retval = retval;
    }
}
