package com.lorderel.contactsapp.module.dynamic.view;

import java.io.Serializable;

/**
 * One industry a user works in, shown by WorkOnIndustryAdapter.
 */
public class IndustryEntity implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
