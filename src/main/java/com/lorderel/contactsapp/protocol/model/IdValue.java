/*
 * Holds an id and value string pair for serialization; both are read-only here and null until set.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class IdValue implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
