package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class OrgInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
