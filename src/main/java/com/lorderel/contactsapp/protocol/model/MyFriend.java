/*
 * Describes one friend entry: record and friend ids, an index letter, friend status, creation
 * time, remark, real name, company, position, info text, card verification, avatar, sex, the other
 * side's blocking flag, a merchant type and whether the current user blocks this friend. Fields
 * are public and also have pass-through accessors over the same storage, so neither path checks
 * values.
 */
package com.lorderel.contactsapp.protocol.model;

public class MyFriend {

    public String id;
    public String friend_uid;
    public String first_letter;//A单个字母
    /**
     * The status is a string, so compare it with equals against "0" or "1". An unset value is
     * null, and calling equals on it would throw NullPointerException, so put the literal first.
     */
    public String friend_status;//好友状态；0删除状态，不是好友；1是好友

    public String created_at;
    public String remark;
    public String realname;
    public String company;
    public String position;
    public String info;
    public String card_verify;//名片认证
    public String avatar;
    public String sex;
    /**
     * A "0"/"1" string like friend_status, while the user's own block setting below is a boolean,
     * so the two are checked differently.
     */
    public String friend_shield;//是否被对方屏蔽；0否，1是

    /**
     * An int, so an unset merchant type reads as 0.
     */
    public int supply_type;//代表商家类型
    /**
     * A primitive boolean defaults to false, so a friend counts as not blocked until set; its
     * getter is named isShield.
     */
    public boolean shield;//我是否屏蔽好友

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFriend_uid() {
        return friend_uid;
    }

    public void setFriend_uid(String friend_uid) {
        this.friend_uid = friend_uid;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public void setCard_verify(String card_verify) {
        this.card_verify = card_verify;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSupply_type() {
        return supply_type;
    }

    public void setSupply_type(int supply_type) {
        this.supply_type = supply_type;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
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
