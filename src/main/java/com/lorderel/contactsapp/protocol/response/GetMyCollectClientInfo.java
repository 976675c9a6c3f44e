/*
 * Carries a list of MyCollectClientInfo entries in private retval, so code outside the class
 * reaches it only through getRetval and setRetval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyCollectClientInfo;

import java.util.List;

public class GetMyCollectClientInfo extends BaseResponse {
    private List<MyCollectClientInfo> retval;

    public List<MyCollectClientInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<MyCollectClientInfo> retval) {
        this.retval = retval;
    }
}
