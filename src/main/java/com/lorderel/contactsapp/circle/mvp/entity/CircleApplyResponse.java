/*
 * Extends BaseResponse with the list of CircleApplyInfo entries in retval. The field is public as
 * well as reachable through its accessors.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import com.jess.arms.base.BaseResponse;

import java.util.List;

public class CircleApplyResponse extends BaseResponse {

    public List<CircleApplyInfo> retval;

    public List<CircleApplyInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<CircleApplyInfo> retval) {
        this.retval = retval;
    }
}
