/*
 * Carries one PhotoContent object, not a list, in the public retval field with plain accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.PhotoContent;

public class GetPhotosResponse extends BaseResponse {
    public PhotoContent retval;//	返回数据

    public PhotoContent getRetval() {
        return retval;
    }

    public void setRetval(PhotoContent retval) {
        this.retval = retval;
    }
}
