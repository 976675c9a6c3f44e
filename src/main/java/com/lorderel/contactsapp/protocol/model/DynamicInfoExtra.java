/*
 * Serializable extra data attached to a post: category, url, link, share_url, title, name, info
 * and forum_id, all strings with getters only. Each value can be null when a post has no such
 * data.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DynamicInfoExtra implements Serializable {
    private String category;
    /**
     * url, link and share_url are three independent strings; the class does not fall back from one
     * to another.
     */
    private String url;
    private String link;
    private String share_url;
    private String title;
    private String name;
    private String info;
    /**
     * The forum id is text, so callers compare or parse it themselves.
     */
    private String forum_id;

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

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getForum_id() {
        return forum_id;
    }
}
