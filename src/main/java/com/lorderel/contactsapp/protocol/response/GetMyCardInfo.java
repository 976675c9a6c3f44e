/*
 * Holds one UserCardInfo object in public retval, with a getter and setter that pass it through.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.UserCardInfo;

public class GetMyCardInfo extends BaseResponse {
    public UserCardInfo retval;

    public UserCardInfo getRetval() {
        return retval;
    }

    public void setRetval(UserCardInfo retval) {
        this.retval = retval;
    }
}
