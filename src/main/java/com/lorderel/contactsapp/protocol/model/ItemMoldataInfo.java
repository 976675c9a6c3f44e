/*
 * Holds one item for serialization, pairing a MoldataInfo with a type number and text.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ItemMoldataInfo implements Serializable {
    private MoldataInfo moldataInfo;
    /**
     * Public, so any code can write it directly even though a getter exists.
     */
    public int type;
    private String text;

    public MoldataInfo getMoldataInfo() {
        return moldataInfo;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
