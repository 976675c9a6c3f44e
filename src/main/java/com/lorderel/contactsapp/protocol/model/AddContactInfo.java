/*
 * Gson holder with a single id string, bound to the JSON key id.
 */
package com.lorderel.contactsapp.protocol.model;

public class AddContactInfo {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
