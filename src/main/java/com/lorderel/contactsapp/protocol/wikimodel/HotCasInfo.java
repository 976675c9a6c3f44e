/*
 * Wraps one cas string, read through its only getter.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.io.Serializable;

public class HotCasInfo implements Serializable {
    private String cas;

    public String getCas() {
        return cas;
    }
}
