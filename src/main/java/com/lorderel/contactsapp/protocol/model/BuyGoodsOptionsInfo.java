package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class BuyGoodsOptionsInfo implements Serializable {
    private String name;
    private Object value;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
