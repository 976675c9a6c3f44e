/*
 * Extends BaseResponse with one ImagesInfo in the public retval, shared by the field and its
 * accessors.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.ImagesInfo;

public class GetImagesInfo extends BaseResponse{
    public ImagesInfo retval;

    public ImagesInfo getRetval() {
        return retval;
    }

    public void setRetval(ImagesInfo retval) {
        this.retval = retval;
    }
}
