/*
 * Serializable wrapper around a Param object and an ArrayList of Attachment; both getters return
 * the held references, and either can be null.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientJsonInfo implements Serializable {
    private Param params;
    private ArrayList<Attachment> attachment;

    public Param getParams() {
        return params;
    }

    public ArrayList<Attachment> getAttachment() {
        return attachment;
    }
}
