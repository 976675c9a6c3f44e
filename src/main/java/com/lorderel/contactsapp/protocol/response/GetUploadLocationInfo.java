/*
 * Carries one UploadLocationInfo in public retval next to the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.UploadLocationInfo;

/**
 *  客户地址
 */
public class GetUploadLocationInfo extends BaseResponse {
    public UploadLocationInfo retval;

    public UploadLocationInfo getRetval() {
        return retval;
    }

    public void setRetval(UploadLocationInfo retval) {
        this.retval = retval;
    }
}
