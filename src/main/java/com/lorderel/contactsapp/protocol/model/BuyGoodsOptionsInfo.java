package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class BuyGoodsOptionsInfo implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
