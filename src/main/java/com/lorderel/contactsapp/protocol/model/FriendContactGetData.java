/*
 * Holds one contact's profile strings for serialization: name, position, company, region, tabs,
 * mobile and address. Every field is private and has only a getter, so nothing in this class
 * writes any of them, and an unset field reads back as null.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class FriendContactGetData implements Serializable {
    private String realname;
    private String position;
    private String company;
    private String region;
    private String tabs;
    private String mobile;
    private String address;

    public String getRealname() {
        return realname;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getRegion() {
        return region;
    }

    public String getTabs() {
        return tabs;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
