/*
 * Read-only wrapper for one name, which stays null until filled.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ParkInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
