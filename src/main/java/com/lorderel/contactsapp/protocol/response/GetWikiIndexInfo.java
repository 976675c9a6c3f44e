/*
 * Holds one WikiIndexInfo from the wikimodel package in a private retval, separate from
 * GetWikiHotSearchInfo's HotDictInfo.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.wikimodel.WikiIndexInfo;

/**
 * 千帆热点
 */
public class GetWikiIndexInfo extends BaseResponse {

    private WikiIndexInfo retval;

    public WikiIndexInfo getRetval() {
        return retval;
    }

    public void setRetval(WikiIndexInfo retval) {
        this.retval = retval;
    }
}
