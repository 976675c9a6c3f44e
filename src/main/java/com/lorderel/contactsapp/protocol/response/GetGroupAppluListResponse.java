/*
 * Extends BaseResponse with a list of GroupApplyListInfo in the public retval; the getter returns
 * the stored list itself.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GroupApplyListInfo;

import java.util.List;

public class GetGroupAppluListResponse extends BaseResponse{
    public List<GroupApplyListInfo> retval;

    public List<GroupApplyListInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<GroupApplyListInfo> retval) {
        this.retval = retval;
    }
}
