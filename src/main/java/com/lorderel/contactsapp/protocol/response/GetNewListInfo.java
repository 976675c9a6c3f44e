/*
 * Holds a single NewListInfo object in public retval, not a list, with pass-through accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.NewListInfo;

/**
 * 最新动态列表
 */

public class GetNewListInfo extends BaseResponse {


    public NewListInfo retval;

    public NewListInfo getRetval() {
        return retval;
    }

    public void setRetval(NewListInfo retval) {
        this.retval = retval;
    }
}
