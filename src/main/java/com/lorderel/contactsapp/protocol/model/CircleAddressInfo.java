/*
 * Serializable entry of one person in a circle listing: a name, uid, position, company, id and a
 * first_letter string. Only first_letter has a setter, so it is the single value callers can
 * overwrite once the object exists.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class CircleAddressInfo implements Serializable {
    private String first_letter;
    private String realname;
    private String uid;
    private String position;
    private String company;
    private String id;

    public String getFirst_letter() {
        return first_letter;
    }

    /**
     * Replaces first_letter in place; the other five fields have no setter and keep whatever value
     * they were given.
     */
    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public String getRealname() {
        return realname;
    }

    public String getUid() {
        return uid;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }
}
