/*
 * Extends BaseResponse with one FileInfo in the public field retval, read and written directly or
 * through the accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.FileInfo;

public class GetDeleteFileInfo extends BaseResponse {
    public FileInfo retval;

    public FileInfo getRetval() {
        return retval;
    }

    public void setRetval(FileInfo retval) {
        this.retval = retval;
    }
}
