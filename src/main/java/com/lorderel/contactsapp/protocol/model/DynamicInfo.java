/*
 * Serializable feed item that carries either a post or other feed content. Private fields behind
 * getters hold post data: id, sub_type, author, uid, text, group, friend state, times, extra,
 * praise, replies and images. Public fields hold values callers set or read directly: position,
 * itemType, bannerList, image size, title, subtitle, avatar and url. Nothing is initialized here,
 * so ints start at 0 and references at null.
 */
package com.lorderel.contactsapp.protocol.model;

import com.lorderel.contactsapp.entity.DynamicUser;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicInfo implements Serializable {
    private List<PraiseInfo> praise;
    private String id;
    private List<Reply> reply;
    private String published_time;
    /**
     * Public and mutable; it defaults to 0 until a caller assigns it.
     */
    public int position;
    /**
     * Item kind read directly by callers; its default of 0 applies to any item where it is never
     * set.
     */
    public int itemType;
    /**
     * List of BannerBean for an item that shows banners; null for items that have none.
     */
    public List<BannerBean> bannerList;
    private String sub_type;
    private DynamicUser user;
    private String uid;
    private DynamicInfoExtra extra;
    private String content;
    private String group;
    /**
     * Friend state kept as a string, so callers compare the text.
     */
    private String is_friend;
    private String created_at;
    private ArrayList<String> images;
    /**
     * Image size fields are public ints with no getters; both stay 0 unless assigned.
     */
    public int images_width;
    public int images_height;
    /**
     * Public yet also exposed through getTitle, so it can be changed directly and read either way.
     */
    public String title;
    /**
     * published_at and published_time are separate strings, each with its own getter.
     */
    private String published_at;
    /**
     * subtitle, avatar and url have no getters and are reached only as public fields.
     */
    public String subtitle;
    public String avatar;
    public String url;

    public List<PraiseInfo> getPraise() {
        return praise;
    }

    public String getId() {
        return id;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public String getPublished_time() {
        return published_time;
    }

    public String getSub_type() {
        return sub_type;
    }

    public DynamicUser getUser() {
        return user;
    }

    public String getUid() {
        return uid;
    }

    public DynamicInfoExtra getExtra() {
        return extra;
    }

    public String getContent() {
        return content;
    }

    public String getGroup() {
        return group;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getPublished_at() {
        return published_at;
    }
}
