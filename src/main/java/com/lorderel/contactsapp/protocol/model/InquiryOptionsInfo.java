/*
 * Holds one selectable option for serialization: a read-only name and value plus a mutable check
 * flag.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class InquiryOptionsInfo implements Serializable {
    private String name;
    private String value;
    /**
     * Defaults to false and is the only field a caller can change.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
