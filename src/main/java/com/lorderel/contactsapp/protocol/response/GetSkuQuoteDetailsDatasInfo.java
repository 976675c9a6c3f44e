/*
 * Carries one SkuGetQuoteDetailsDataInfo in public retval next to the inherited BaseResponse
 * fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SkuGetQuoteDetailsDataInfo;

public class GetSkuQuoteDetailsDatasInfo extends BaseResponse{
    public SkuGetQuoteDetailsDataInfo retval;

    public SkuGetQuoteDetailsDataInfo getRetval() {
        return retval;
    }

    public void setRetval(SkuGetQuoteDetailsDataInfo retval) {
        this.retval = retval;
    }
}
