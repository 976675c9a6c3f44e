/*
 * Extends BaseResponse with a list of GroupRecommend in the public retval; the getter returns the
 * stored list itself.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.GroupRecommend;

import java.util.List;

public class GetGroupRecommendResponse extends BaseResponse{
    public List<GroupRecommend> retval;

    public List<GroupRecommend> getRetval() {
        return retval;
    }

    public void setRetval(List<GroupRecommend> retval) {
        this.retval = retval;
    }
}
