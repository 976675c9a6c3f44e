/*
 * Holds the RegionsInfo list in a private retval field, reachable only through getRetval and
 * setRetval, beside the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.RegionsInfo;

import java.util.List;

/**
 * 地区
 */
public class GetRegionsInfoResponse extends BaseResponse {
    private List<RegionsInfo> retval;

    public List<RegionsInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<RegionsInfo> retval) {
        this.retval = retval;
    }
}
