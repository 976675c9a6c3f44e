/*
 * Serializable title and content string pair, both exposed through getters with no setters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DetailCustomsProperties implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
