/*
 * Carries a CheckCustomInfo result in retval alongside the base response fields; the public field
 * and its getter and setter all reach the same value.
 */
package com.lorderel.contactsapp.protocol.smallsurvey;

import com.lorderel.contactsapp.protocol.model.CheckCustomInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;

public class GetCheckCustom  extends BaseResponse {

    public CheckCustomInfo retval;

    public CheckCustomInfo getRetval() {
        return retval;
    }

    public void setRetval(CheckCustomInfo retval) {
        this.retval = retval;
    }
}
