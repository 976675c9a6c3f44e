/*
 * Holds one person result's uid, name, avatar, company and position. The fields can be read only
 * through getters, and nothing in the class sets them.
 */
package com.lorderel.contactsapp.module.search.model;

import java.io.Serializable;

/**
 * One person of the people search.
 */
public class ContactInfo implements Serializable {

    private String uid;
    private String realname;
    private String avatar;
    private String company;
    private String position;

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }
}
