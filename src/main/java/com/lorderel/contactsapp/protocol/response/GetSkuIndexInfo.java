/*
 * Carries one SkuGetIndexInfo in public retval next to the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SkuGetIndexInfo;

public class GetSkuIndexInfo extends BaseResponse {
    public SkuGetIndexInfo retval;

    public SkuGetIndexInfo getRetval() {
        return retval;
    }

    public void setRetval(SkuGetIndexInfo retval) {
        this.retval = retval;
    }
}
