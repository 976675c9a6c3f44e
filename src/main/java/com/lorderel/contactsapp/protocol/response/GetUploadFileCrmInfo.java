/*
 * Carries one UploadCrmInfo in retval, a different payload type from the UploadInfo in
 * GetUploadFileInfo.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.UploadCrmInfo;

/**
 * 文件上传
 */
public class GetUploadFileCrmInfo extends BaseResponse {
    public UploadCrmInfo retval;

    public UploadCrmInfo getRetval() {
        return retval;
    }

    public void setRetval(UploadCrmInfo retval) {
        this.retval = retval;
    }
}
