/*
 * Serializable name and address of the client on an order detail, both read-only strings.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DwOrderDetailClient implements Serializable {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
