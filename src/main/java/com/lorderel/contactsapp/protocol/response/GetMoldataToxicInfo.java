/*
 * Carries a list of ToxicInfo entries in public retval, stored and returned as the same reference
 * by its accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ToxicInfo;

import java.util.List;

public class GetMoldataToxicInfo extends BaseResponse {
    public List<ToxicInfo> retval;

    public List<ToxicInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<ToxicInfo> retval) {
        this.retval = retval;
    }
}
