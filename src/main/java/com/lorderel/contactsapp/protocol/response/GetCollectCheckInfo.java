/*
 * Wraps a CollectCheckBean, the same type GetCollectCancleInfo carries, under a public retval with
 * getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CollectCheckBean;

public class GetCollectCheckInfo extends BaseResponse {
    //判断收藏
    public CollectCheckBean retval;

    public CollectCheckBean getRetval() {
        return retval;
    }

    public void setRetval(CollectCheckBean retval) {
        this.retval = retval;
    }
}
