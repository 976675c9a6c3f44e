/*
 * Holds one image entry for serialization, pairing a URL with an id; both can only be read through
 * getters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ImagesInfo implements Serializable {
    private String url;
    private String id;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
