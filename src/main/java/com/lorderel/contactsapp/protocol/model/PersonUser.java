/*
 * Read-only profile header: background and avatar images, real name, company, position and
 * card_verify. card_verify is kept as a String, so any check of it has to interpret the text, and
 * no setters exist to change any field.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class PersonUser implements Serializable {
    private String background;
    private String avatar;
    private String realname;
    private String company;
    private String position;
    private String card_verify;

    public String getBackground() {
        return background;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getCard_verify() {
        return card_verify;
    }
}
