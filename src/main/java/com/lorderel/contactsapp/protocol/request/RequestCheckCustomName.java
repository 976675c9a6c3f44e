/*
 * Serializable bean pairing a name with the SN_API string; SN_API comes from the sole constructor,
 * while name stays null until setName is called, and neither setter checks its input.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestCheckCustomName implements Serializable {

    public RequestCheckCustomName(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
