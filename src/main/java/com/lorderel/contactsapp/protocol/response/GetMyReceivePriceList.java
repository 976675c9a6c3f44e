/*
 * Despite the List in its name, retval holds a single MyReceivePricenfo object, not a list, kept
 * in a public field.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyReceivePricenfo;

public class GetMyReceivePriceList extends BaseResponse {
    public MyReceivePricenfo retval;

    public MyReceivePricenfo getRetval() {
        return retval;
    }

    public void setRetval(MyReceivePricenfo retval) {
        this.retval = retval;
    }
}
