/*
 * Carries one UserInfo in public retval, distinct from the UserIndexInfo held by
 * GetUserInfoResponse.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.UserInfo;

/**
 *   用户详情
 */
public class GetUserInfo extends BaseResponse {
    public UserInfo retval;

    public UserInfo getRetval() {
        return retval;
    }

    public void setRetval(UserInfo retval) {
        this.retval = retval;
    }
}
