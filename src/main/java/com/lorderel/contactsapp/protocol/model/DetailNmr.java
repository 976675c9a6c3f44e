/*
 * Serializable title and path pair of strings, returned unchanged by their getters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DetailNmr implements Serializable {
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
