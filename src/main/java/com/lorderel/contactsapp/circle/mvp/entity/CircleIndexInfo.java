/*
 * Describes one circle in a list with id, name, picture, info, type and member count, all
 * read-only strings. It is Serializable, so an instance can go into an Intent extra.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.io.Serializable;

/**
 * 圈子列表项
 */
public class CircleIndexInfo implements Serializable {

    private String id;
    private String name;
    private String pic;
    private String info;
    private String type;
    private String member_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getInfo() {
        return info;
    }

    public String getType() {
        return type;
    }

    public String getMember_count() {
        return member_count;
    }
}
