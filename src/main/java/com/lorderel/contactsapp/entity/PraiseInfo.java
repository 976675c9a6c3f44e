/*
 * Holds one like as a plain serializable bean of two strings, the liker's uid and real name, each
 * with a getter and setter and no checks.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * One like on a post: who liked it.
 */
public class PraiseInfo implements Serializable {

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
