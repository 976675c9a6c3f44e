/*
 * Wraps a list of CircleAddressInfo entries, each holding a member_id, an integer count and an
 * address. The sample address is empty, so display must allow blank text.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.CircleAddressInfo;

import java.util.List;

public class GetCircleAddress extends BaseResponse {

    /**
     * retval : [{"member_id":"59639efb7c8a44924dda9089","count":2,"address":""}]
     */

    public List<CircleAddressInfo> retval;

    public List<CircleAddressInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<CircleAddressInfo> retval) {
        this.retval = retval;
    }

}
