/*
 * Serializable result with one boolean, collected, which is false until the field is filled.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class CollectCheckBean implements Serializable {
    private boolean collected;

    public boolean isCollected() {
        return collected;
    }
}
