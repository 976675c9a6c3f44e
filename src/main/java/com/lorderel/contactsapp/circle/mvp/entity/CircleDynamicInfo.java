/*
 * Carries one circle post: its text, images with the first image's size, poster, circle, link
 * extras, and the lists of likes and replies. Every field is public and can be assigned directly;
 * images_width, images_height and published_time have no getter and are read as fields.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子动态. sub_type 3 为链接(资讯)动态
 */
public class CircleDynamicInfo {

    public String id;
    public String title;
    public String content;
    public int sub_type;
    public ArrayList<String> images;
    public int images_width;
    public int images_height;
    public String published_at;
    public String published_time;
    public CircleDynamicUser user;
    public CircleIndexInfo forum;
    public CircleDynamicInfoExtra extra;
    /**
     * Both lists start empty, so a new instance returns an empty list rather than null until a
     * field is replaced.
     */
    public List<CirclePraiseInfo> praise = new ArrayList<>();
    public List<CircleReplyInfo> reply = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSub_type() {
        return sub_type;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getPublished_at() {
        return published_at;
    }

    public CircleDynamicUser getUser() {
        return user;
    }

    public CircleIndexInfo getForum() {
        return forum;
    }

    public CircleDynamicInfoExtra getExtra() {
        return extra;
    }

    public List<CirclePraiseInfo> getPraise() {
        return praise;
    }

    public List<CircleReplyInfo> getReply() {
        return reply;
    }
}
