/*
 * Serializable title and value string pair; both stay null until the private fields are filled.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DetailKeyValue implements Serializable {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
