/*
 * Read-only holder of one name String, which is null until filled.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ProvinceInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
