/*
 * Serializable key and value string pair for one department; both are read-only and null until
 * filled.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DepartmentsInfo implements Serializable {
    private String value;
    private String key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
