/*
 * Holds one value String for serialization, with a getter only.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyBelongIndustry implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
