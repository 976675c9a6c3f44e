/*
 * Holds one NewDetailsInfo object in public retval, returned and replaced by reference through its
 * accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.NewDetailsInfo;

/**
 * @action 用户最新动态中本月话题列表
 */

public class GetNewDetailsInfo extends BaseResponse {
    public NewDetailsInfo retval;

    public NewDetailsInfo getRetval() {
        return retval;
    }

    public void setRetval(NewDetailsInfo retval) {
        this.retval = retval;
    }
}
