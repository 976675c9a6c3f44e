/*
 * Holds one html String for serialization; it can be read but not set here.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class LorderelServerInfo implements Serializable {
    private String html;

    public String getHtml() {
        return html;
    }
}
