/*
 * Wraps a list of SkuGetPriceListInfo in public retval. The getter returns that same list rather
 * than a copy.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SkuGetPriceListInfo;

import java.util.List;

public class GetSkuPriceListInfo extends BaseResponse {
    public List<SkuGetPriceListInfo> retval;

    public List<SkuGetPriceListInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<SkuGetPriceListInfo> retval) {
        this.retval = retval;
    }
}
