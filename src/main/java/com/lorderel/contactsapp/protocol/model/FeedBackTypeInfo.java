/*
 * Serializable value and name string pair for one feedback type, both read-only through getters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class FeedBackTypeInfo implements Serializable {
    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
