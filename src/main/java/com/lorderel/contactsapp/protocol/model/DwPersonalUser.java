/*
 * Serializable user snippet of a real name and an avatar string, both read-only.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DwPersonalUser implements Serializable {
    private String realname;
    private String avatar;

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }
}
