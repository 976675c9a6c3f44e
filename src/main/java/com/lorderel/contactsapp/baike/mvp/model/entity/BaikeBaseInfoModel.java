package com.lorderel.contactsapp.baike.mvp.model.entity;

/**
 * Base of the detail sections. size is the total count the server reports for the section; the
 * detail page shows only the first items and passes size on to the full list screen.
 */
public class BaikeBaseInfoModel {
    private String size;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
