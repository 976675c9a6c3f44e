/*
 * BaseResponse subclass that holds a single LogisticsDetailDataInfo payload in private retval,
 * read and replaced only through getRetval and setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LogisticsDetailDataInfo;

/**
 * 物流详情
 */
public class GetLogisticsDetail extends BaseResponse {

    private LogisticsDetailDataInfo retval ;

    public LogisticsDetailDataInfo getRetval() {
        return retval;
    }

    public void setRetval(LogisticsDetailDataInfo retval) {
        this.retval = retval;
    }
}
