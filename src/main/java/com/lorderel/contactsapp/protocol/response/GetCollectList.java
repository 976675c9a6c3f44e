/*
 * Wraps a list whose element type, CollectInfo, comes from the entity package rather than
 * protocol.model, shared by field and getter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.entity.CollectInfo;

import java.util.List;

public class GetCollectList extends BaseResponse {

    //获取收藏列表
    public List<CollectInfo> retval;

    public List<CollectInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<CollectInfo> retval) {
        this.retval = retval;
    }
}
