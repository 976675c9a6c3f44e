/*
 * Holds one person's search result for serialization: id, name, position, company, avatar and four
 * public lists of strings.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class FriendsSearchInfo implements Serializable {
    private String uid;
    private String realname;
    /**
     * The four lists are public fields with no getters, so callers read and replace them directly;
     * each is null until it is assigned.
     */
    public List<String> my_groups;
    public List<String> belong_industries;
    public List<String> follow_industries;
    public List<String> follow_products;
    private String position;
    private String company;
    private String avatar;

    public String getUid() {
        return uid;
    }

    /**
     * Only setter in the class; uid is the one private field that outside code can change.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getAvatar() {
        return avatar;
    }
}
