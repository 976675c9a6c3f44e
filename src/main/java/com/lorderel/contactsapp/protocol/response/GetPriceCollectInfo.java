/*
 * Holds a list of PriceCollectInfo entries in public retval; the getter returns that same list and
 * the setter replaces it.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.PriceCollectInfo;

import java.util.List;

/**
 * 报价收藏
 */

public class GetPriceCollectInfo extends BaseResponse {

    public List<PriceCollectInfo> retval;//返回的json对象列表

    public List<PriceCollectInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<PriceCollectInfo> retval) {
        this.retval = retval;
    }
}
