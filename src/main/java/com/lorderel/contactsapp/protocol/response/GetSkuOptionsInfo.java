/*
 * Carries one SkuOptionsInfo in public retval with a plain getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SkuOptionsInfo;

public class GetSkuOptionsInfo extends BaseResponse {
    public SkuOptionsInfo retval;

    public SkuOptionsInfo getRetval() {
        return retval;
    }

    public void setRetval(SkuOptionsInfo retval) {
        this.retval = retval;
    }
}
