/*
 * Read-only suggested contact: uid, name, position, company, a tag list and an int supply_type.
 * avatar is public, so it is the only field that can be written directly. tags stays null when
 * unset.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class Recommend implements Serializable {
    public String avatar;
    private String uid;
    private List<String> tags;
    private String realname;
    private String position;
    private String company;
    /**
     * An int, so a missing value reads 0.
     */
    private int supply_type;

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getTags() {
        return tags;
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

    public int getSupply_type() {
        return supply_type;
    }
}
