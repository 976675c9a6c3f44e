/*
 * Holds one attachment's type and URL, both strings that can be read only through getters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class Attachment implements Serializable {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
