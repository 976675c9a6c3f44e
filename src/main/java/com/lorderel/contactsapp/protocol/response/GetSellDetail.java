/*
 * Carries one CustomSellDetail in public retval next to the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomSellDetail;

/**
 * 客户详情
 */
public class GetSellDetail extends BaseResponse {

    public CustomSellDetail retval;

    public CustomSellDetail getRetval() {
        return retval;
    }

    public void setRetval(CustomSellDetail retval) {
        this.retval = retval;
    }
}
