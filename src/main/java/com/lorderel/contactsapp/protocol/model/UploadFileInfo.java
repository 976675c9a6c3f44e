/*
 * Holds title, imgUrl, file_key and form_no as strings, exposed through getters only.
 * UploadImageInfo has the same first two fields without the last two.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class UploadFileInfo implements Serializable {
    private String title;
    private String imgUrl;
    private String file_key;
    private String form_no;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getFile_key() {
        return file_key;
    }

    public String getForm_no() {
        return form_no;
    }
}
