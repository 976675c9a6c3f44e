/*
 * Serializable name and id pair, both strings. There are no setters, so each getter returns null
 * until the private fields are filled from outside the class.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
