/*
 * Wraps a list of VisityRecordDetailInfo in a private retval, so one detail response can carry
 * several entries. The getter returns the stored list itself.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.VisityRecordDetailInfo;

import java.util.List;

/**
 * 拜访记录详情
 */
public class GetVisityRecordDetailInfo extends BaseResponse {

    private List<VisityRecordDetailInfo> retval;

    public List<VisityRecordDetailInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<VisityRecordDetailInfo> retval) {
        this.retval = retval;
    }
}
