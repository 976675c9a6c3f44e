/*
 * Read-only holder of one person's card: type, fid, real name, position, company and avatar. No
 * setters or constructor exist, so the values arrive only through deserialization or reflection,
 * and any field that was never filled reads as null.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyLableUserInfo implements Serializable {
    private String type;
    private String fid;
    private String realname;
    private String position;
    private String company;
    private String avatar;

    public String getType() {
        return type;
    }

    public String getFid() {
        return fid;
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
