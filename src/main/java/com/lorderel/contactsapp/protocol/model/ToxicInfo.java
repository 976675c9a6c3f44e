/*
 * Wraps a single content string, read through its only getter.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ToxicInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
