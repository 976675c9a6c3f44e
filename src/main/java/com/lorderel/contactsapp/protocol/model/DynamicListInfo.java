/*
 * Serializable list row for a post that mixes access styles: id and content are private with
 * getters, date and images are public with getters too, and created_at, date_year, sub_type and
 * extra are public with no getter. Callers therefore read some values only through the fields.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DynamicListInfo implements Serializable {
    /**
     * Public and exposed by getDate as well, so it can be set directly and read either way.
     */
    public String date;
    private String id;
    public String[] images;
    public String created_at;
    public String date_year;
    private String content;
    public String sub_type;
    public DynamicInfoExtra extra;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String[] getImages() {
        return images;
    }

    public String getContent() {
        return content;
    }
}
