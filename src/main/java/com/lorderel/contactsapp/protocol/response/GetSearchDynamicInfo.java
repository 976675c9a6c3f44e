/*
 * Carries a single SearchDynamicInfo in public retval, also reachable through its getter and
 * setter, beside the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SearchDynamicInfo;

/**
 * 元素动态搜索
 */
public class GetSearchDynamicInfo extends BaseResponse {
    public SearchDynamicInfo retval;

    public SearchDynamicInfo getRetval() {
        return retval;
    }

    public void setRetval(SearchDynamicInfo retval) {
        this.retval = retval;
    }
}
