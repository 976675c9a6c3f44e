/*
 * Pairs a client's name and id, both fixed by the constructor and exposed only through getters, so
 * neither can change after creation.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class NewClientEvent extends Event {

    private String clientname;
    private String clientid;

    public NewClientEvent(String clientname, String clientid) {
        this.clientname = clientname;
        this.clientid = clientid;
    }

    public String getClientname() {
        return clientname;
    }

    public String getClientid() {
        return clientid;
    }
}
