/*
 * Carries one CustomSellDetailData in public retval, a different type from the CustomSellDetail
 * held by GetSellDetail.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CustomSellDetailData;

/**
 * 客户联系人客户详情
 */
public class GetSellDetailData extends BaseResponse {

    public CustomSellDetailData retval;

    public CustomSellDetailData getRetval() {
        return retval;
    }

    public void setRetval(CustomSellDetailData retval) {
        this.retval = retval;
    }
}
