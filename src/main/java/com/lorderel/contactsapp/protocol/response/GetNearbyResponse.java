/*
 * Carries a list of Nearby entries in public retval, accessed directly or through getRetval and
 * setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.Nearby;

import java.util.List;

public class GetNearbyResponse extends BaseResponse {
    public List<Nearby> retval;//	返回数据

    public List<Nearby> getRetval() {
        return retval;
    }

    public void setRetval(List<Nearby> retval) {
        this.retval = retval;
    }
}
