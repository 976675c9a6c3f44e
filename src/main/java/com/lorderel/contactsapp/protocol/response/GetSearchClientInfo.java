/*
 * Pairs a list of SearchClientInfo results in retval with one SearchClientCountInfo object in
 * extra. Both fields are private and have separate setters, and nothing here checks one against
 * the other, so either can be null on its own.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SearchClientCountInfo;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;

import java.util.List;

/**
 * 搜索客户信息
 */
public class GetSearchClientInfo extends BaseResponse {

    private List<SearchClientInfo> retval;
    private SearchClientCountInfo extra;

    public List<SearchClientInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<SearchClientInfo> retval) {
        this.retval = retval;
    }

    public SearchClientCountInfo getExtra() {
        return extra;
    }

    public void setExtra(SearchClientCountInfo extra) {
        this.extra = extra;
    }

}
