/*
 * Carries one CheckWorkInfo in public retval next to the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CheckWorkInfo;

/**
 * 考勤签到
 */
public class GetSignInfo extends BaseResponse {

    public CheckWorkInfo retval;

    public CheckWorkInfo getRetval() {
        return retval;
    }

    public void setRetval(CheckWorkInfo retval) {
        this.retval = retval;
    }

}
