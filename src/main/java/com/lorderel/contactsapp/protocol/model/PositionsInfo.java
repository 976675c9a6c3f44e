package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class PositionsInfo implements Serializable {
    private Object value;
    private String key;

    public Object getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
