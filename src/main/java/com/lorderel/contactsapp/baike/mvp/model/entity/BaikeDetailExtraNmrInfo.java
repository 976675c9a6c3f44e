/*
 * Gson model holding one string, the base URL for NMR images, read from the image_base_url key.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

public class BaikeDetailExtraNmrInfo {
    public String getImage_base_url() {
        return image_base_url;
    }

    public void setImage_base_url(String image_base_url) {
        this.image_base_url = image_base_url;
    }

    private String image_base_url;
}
