/*
 * Carries two public MyLableInfo lists, retval and tags, each with accessors, plus a private
 * SearchClientCountInfo count.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyLableInfo;
import com.lorderel.contactsapp.protocol.model.SearchClientCountInfo;

import java.util.List;

/**
 * @action 全部标签列表
 */

public class GetMyLabletInfo extends BaseResponse {

    private SearchClientCountInfo count;
    public List<MyLableInfo> retval;
    /**
     * Same element type as retval but a separate field; setting one leaves the other unchanged.
     */
    public List<MyLableInfo> tags;

    public List<MyLableInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyLableInfo> retval) {
        this.retval = retval;
    }

    public List<MyLableInfo> getTags() {
        return tags;
    }

    public void setTags(List<MyLableInfo> tags) {
        this.tags = tags;
    }
}
