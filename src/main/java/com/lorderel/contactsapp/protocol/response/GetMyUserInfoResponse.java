/*
 * Holds one UserMyIndexInfo object in private retval, reached only through getRetval and
 * setRetval; it is null until set.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.UserMyIndexInfo;

/**
 * 分析登录后返回的用户数据封装进bean
 */
public class GetMyUserInfoResponse extends BaseResponse {

    private UserMyIndexInfo retval;

    public UserMyIndexInfo getRetval() {
        return retval;
    }

    public void setRetval(UserMyIndexInfo retval) {
        this.retval = retval;
    }
}
