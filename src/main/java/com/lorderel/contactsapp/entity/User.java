/*
 * Extends the EaseUI user with the contact data kept for it: type, position, company, remark,
 * shield flags, sex and friend status, all strings behind getters and setters. The only
 * constructor takes the username and passes it to EaseUser, so every User has one from creation
 * while the added fields stay null until set.
 */
package com.lorderel.contactsapp.entity;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A chat contact: the IM user ("renmai" + uid) with the friend or colleague data stored for it.
 */
public class User extends EaseUser {
    /**
     * supply_type 供采类型
     */
    private String type;
    /**
     * Spelled postion here and in getPostion and setPostion; renaming one means renaming all
     * three.
     */
    private String postion;
    private String company;
    private String remark;
    /**
     * shield and friend_shield are strings, not booleans, and no value is checked.
     */
    private String shield;
    private String sex;
    private String friend_shield;
    private String friend_status;

    public User(String username) {
        super(username);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShield() {
        return shield;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFriend_shield() {
        return friend_shield;
    }

    public void setFriend_shield(String friend_shield) {
        this.friend_shield = friend_shield;
    }

    public String getFriend_status() {
        return friend_status;
    }

    public void setFriend_status(String friend_status) {
        this.friend_status = friend_status;
    }
}
