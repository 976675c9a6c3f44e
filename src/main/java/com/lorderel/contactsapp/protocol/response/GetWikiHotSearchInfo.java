/*
 * Holds one HotDictInfo from the wikimodel package in a private retval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.wikimodel.HotDictInfo;

/**
 * 千帆热点
 */
public class GetWikiHotSearchInfo extends BaseResponse {

    private HotDictInfo retval;

    public HotDictInfo getRetval() {
        return retval;
    }

    public void setRetval(HotDictInfo retval) {
        this.retval = retval;
    }
}
