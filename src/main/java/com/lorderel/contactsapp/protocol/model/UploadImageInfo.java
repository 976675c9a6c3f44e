/*
 * Holds a title string and an imgUrl string, each exposed only through a getter.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class UploadImageInfo implements Serializable {
    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
