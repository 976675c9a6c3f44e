/*
 * Event subtype describing one file by type, file_key, imgUrl and an upload flag, all fixed at
 * construction with getters only.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class DeleteFileEvent extends Event {
    private String type;
    private String file_key;
    private String imgUrl;
    private boolean upload;

    /**
     * The first three parameters are all Strings in the order type, file_key, imgUrl, so a call
     * that swaps them still compiles.
     */
    public DeleteFileEvent(String type, String file_key, String imgUrl, boolean upload) {
        this.type = type;
        this.file_key = file_key;
        this.imgUrl = imgUrl;
        this.upload = upload;
    }

    public String getType() {
        return type;
    }

    public String getFile_key() {
        return file_key;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isUpload() {
        return upload;
    }
}
