/*
 * Carries a CustomListInfo result in retval on top of the base response fields; retval reads null
 * until it is set.
 */
package com.lorderel.contactsapp.protocol.smallsurvey;

import com.lorderel.contactsapp.protocol.response.BaseResponse;

public class GetCustomListInfo extends  BaseResponse {

    public CustomListInfo retval;

    public CustomListInfo getRetval() {
        return retval;
    }

    public void setRetval(CustomListInfo retval) {
        this.retval = retval;
    }
}
