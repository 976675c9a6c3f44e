/*
 * Holds five read-only string fields for a link post's extras: category, url, link, share_url and
 * title; nothing in the class assigns them.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 链接动态的附加信息
 */
public class CircleDynamicInfoExtra {

    private String category;
    private String url;
    private String link;
    private String share_url;
    private String title;

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }
}
