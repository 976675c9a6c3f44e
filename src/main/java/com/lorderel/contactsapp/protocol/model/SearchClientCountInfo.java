package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class SearchClientCountInfo implements Serializable {
    /** How many clients match, over all pages. */
    private String count;

    public String getCount() {
        return count;
    }
}
