/*
 * Holds the author fields of a post as plain strings, each with a getter and setter that check
 * nothing. Implementing Serializable lets the whole object go through Java serialization as one
 * piece.
 */
package com.lorderel.contactsapp.entity;

import java.io.Serializable;

/**
 * The author of a post.
 */
public class DynamicUser implements Serializable {

    /**
     * All seven fields are Strings with no initial value, so a getter returns null for any field
     * never set; callers must check before using one.
     */
    private String uid;
    private String realname;
    private String avatar;
    private String company;
    private String position;
    private String supply_type;
    private String card_verify;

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

    public String getSupply_type() {
        return supply_type;
    }

    public void setSupply_type(String supply_type) {
        this.supply_type = supply_type;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public void setCard_verify(String card_verify) {
        this.card_verify = card_verify;
    }
}
