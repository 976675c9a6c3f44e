/*
 * Wraps a list of SearchInduiryContactsInfo in a private retval, reachable only through getRetval
 * and setRetval. The getter returns the stored list itself rather than a copy.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.SearchInduiryContactsInfo;

import java.util.List;

/**
 * 拨打电话人信息
 */
public class GetSearchInduiryContactsInfo extends BaseResponse {

    private List<SearchInduiryContactsInfo> retval;

    public List<SearchInduiryContactsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<SearchInduiryContactsInfo> retval) {
        this.retval = retval;
    }

}
