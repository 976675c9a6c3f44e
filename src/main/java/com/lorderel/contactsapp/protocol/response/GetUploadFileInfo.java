/*
 * Carries one UploadInfo in public retval next to the inherited BaseResponse fields.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.UploadInfo;

/**
 * 文件上传
 */
public class GetUploadFileInfo extends BaseResponse {
    public UploadInfo retval;

    public UploadInfo getRetval() {
        return retval;
    }

    public void setRetval(UploadInfo retval) {
        this.retval = retval;
    }
}
