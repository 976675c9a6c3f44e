/*
 * Holds the uid and real name of one like on a post; unlike most entities here it has setters, so
 * an instance can also be filled in code.
 */
package com.lorderel.contactsapp.circle.mvp.entity;

/**
 * 动态点赞
 */
public class CirclePraiseInfo {

    private String uid;
    private String realname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
