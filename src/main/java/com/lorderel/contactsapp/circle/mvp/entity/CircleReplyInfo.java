/*
 * Holds one reply on a post in seven String fields, each with a getter and a setter, so an
 * instance can be built in code as well as read; CircleCommentResponse returns one as its retval.
 * The uid/name and touid/toname fields come in id-and-name pairs.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 动态评论
 */
public class CircleReplyInfo {

    private String id;
    private String did;
    private String uid;
    private String name;
    private String touid;
    private String toname;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
