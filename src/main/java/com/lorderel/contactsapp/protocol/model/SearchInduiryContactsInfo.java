/*
 * Holds a name, a mobilePhone string and a check flag, all with getters and setters. The flag is a
 * primitive boolean, so a new instance starts with it false and it can never be null.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class SearchInduiryContactsInfo implements Serializable {
    private String name;
    private String mobilePhone;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
