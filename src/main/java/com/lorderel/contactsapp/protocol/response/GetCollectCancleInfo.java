/*
 * Shares its CollectCheckBean payload type with GetCollectCheckInfo, so one reader handles both
 * replies through the public retval or its accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CollectCheckBean;

public class GetCollectCancleInfo extends BaseResponse {


   //取消收藏
    public CollectCheckBean retval;

    public CollectCheckBean getRetval() {
        return retval;
    }

    public void setRetval(CollectCheckBean retval) {
        this.retval = retval;
    }
}
