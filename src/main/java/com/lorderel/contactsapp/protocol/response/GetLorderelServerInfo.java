/*
 * Carries a LorderelServerInfo object in public retval; writing the field directly and calling
 * setRetval have the same effect.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.LorderelServerInfo;

public class GetLorderelServerInfo extends BaseResponse {
    public LorderelServerInfo retval;

    public LorderelServerInfo getRetval() {
        return retval;
    }

    public void setRetval(LorderelServerInfo retval) {
        this.retval = retval;
    }
}
