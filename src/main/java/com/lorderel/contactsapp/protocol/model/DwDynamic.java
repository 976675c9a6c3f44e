/*
 * Serializable content and creation-time pair; created_at is a string, so any date handling
 * happens in the caller.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DwDynamic implements Serializable {
    private String content;
    private String created_at;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
