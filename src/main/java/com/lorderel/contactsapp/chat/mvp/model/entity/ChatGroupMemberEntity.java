package com.lorderel.contactsapp.chat.mvp.model.entity;

import java.io.Serializable;

/**
 * A member of a group chat.
 */
public class ChatGroupMemberEntity implements Serializable {

    public String uid;
    public String realname;
    public String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The same member when the uid is the same, so a member list can skip one it already holds.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ChatGroupMemberEntity && uid != null && uid.equals(((ChatGroupMemberEntity) o).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
