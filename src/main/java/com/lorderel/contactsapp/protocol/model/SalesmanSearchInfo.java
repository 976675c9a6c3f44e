/*
 * Read-only search hit pairing a user_id with a user_name, both Strings that stay null until
 * filled.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class SalesmanSearchInfo implements Serializable {
    private String user_id;
    private String user_name;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}
