/*
 * Holds realname, avatar, uid and an int shield. The two-argument constructor is the only code
 * that sets uid; shield can also change through its setter but has no getter, while realname and
 * avatar have both.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String realname;
    private String avatar;
    private String uid;
    private int shield;

    public UserInfo() {
    }

    public UserInfo(String uid, int shield) {
        this.uid = uid;
        this.shield = shield;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }
}
