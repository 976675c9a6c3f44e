/*
 * Carries a GetListInfo parameterised with CustomSellGoods in retval, so the goods arrive inside
 * that wrapper object rather than as a bare list.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.customnew.GetListInfo;
import com.lorderel.contactsapp.protocol.model.CustomSellGoods;

/**
 * 待售产品
 */
public class GetSellGoods extends BaseResponse{

    public GetListInfo<CustomSellGoods> retval;

    public GetListInfo<CustomSellGoods> getRetval() {
        return retval;
    }

    public void setRetval(GetListInfo<CustomSellGoods> retval) {
        this.retval = retval;
    }
}
