/*
 * Holds a list of WeekDayInfo in a private retval, and the accessors pass the same list reference
 * in and out.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.WeekDayInfo;

import java.util.List;

/**
 * 开店周期
 */
public class GetWeekDayInfoResponse extends BaseResponse {

    private List<WeekDayInfo> retval;

    public List<WeekDayInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<WeekDayInfo> retval) {
        this.retval = retval;
    }
}
