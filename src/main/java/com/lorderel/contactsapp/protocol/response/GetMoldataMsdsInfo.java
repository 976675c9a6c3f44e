/*
 * Holds a list of MSDSInfo entries in the public retval field, with a pass-through getter and
 * setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MSDSInfo;

import java.util.List;

public class GetMoldataMsdsInfo extends BaseResponse {
    public List<MSDSInfo> retval;

    public List<MSDSInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MSDSInfo> retval) {
        this.retval = retval;
    }
}
