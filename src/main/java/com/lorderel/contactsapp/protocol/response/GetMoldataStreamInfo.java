/*
 * Carries a single DetailUpDown object, not a list, in the public retval field with plain
 * accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DetailUpDown;

public class GetMoldataStreamInfo extends BaseResponse {
    public DetailUpDown retval;

    public DetailUpDown getRetval() {
        return retval;
    }

    public void setRetval(DetailUpDown retval) {
        this.retval = retval;
    }
}
