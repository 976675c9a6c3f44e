/*
 * Carries one MyQrCardInfo object in the public retval field with a plain getter and setter.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.MyQrCardInfo;

public class GetMyQrCardInfo extends BaseResponse {
    public MyQrCardInfo retval;

    public MyQrCardInfo getRetval() {
        return retval;
    }

    public void setRetval(MyQrCardInfo retval) {
        this.retval = retval;
    }
}
