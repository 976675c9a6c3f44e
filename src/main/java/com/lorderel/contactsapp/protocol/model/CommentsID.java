/*
 * Serializable holder of one id string, returned as held.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class CommentsID implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
