/*
 * Carries one WebInfo object in public retval, not a list.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.WebInfo;

/**
 * 首页轮播图
 */
public class GetWebInfo extends BaseResponse {

    public WebInfo retval;

    public WebInfo getRetval() {
        return retval;
    }

    public void setRetval(WebInfo retval) {
        this.retval = retval;
    }
}
