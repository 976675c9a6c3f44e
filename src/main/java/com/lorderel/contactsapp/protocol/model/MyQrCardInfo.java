/*
 * Read-only card data: avatar, real name, position, company and the qr_code String. There are no
 * setters, so each field stays null unless it is filled by deserialization or reflection.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyQrCardInfo implements Serializable {
    private String avatar;
    private String realname;
    private String position;
    private String company;
    private String qr_code;

    public String getAvatar() {
        return avatar;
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

    public String getQr_code() {
        return qr_code;
    }
}
