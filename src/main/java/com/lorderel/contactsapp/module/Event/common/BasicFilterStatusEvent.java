/*
 * Event subtype carrying a status string and three query strings, queryCustomName, queryAddress
 * and queryMainPro, each of which can be changed after construction through its setter.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class BasicFilterStatusEvent extends Event{
    private String status;
    private String queryCustomName;
    private String queryAddress;
    private String queryMainPro;

    /**
     * Takes the four values in field order; all are Strings, so swapped arguments still compile,
     * and each getter returns whatever was passed, null included.
     */
    public BasicFilterStatusEvent(String status, String queryCustomName, String queryAddress, String queryMainPro) {
        this.status = status;
        this.queryCustomName = queryCustomName;
        this.queryAddress = queryAddress;
        this.queryMainPro = queryMainPro;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQueryCustomName() {
        return queryCustomName;
    }

    public void setQueryCustomName(String queryCustomName) {
        this.queryCustomName = queryCustomName;
    }

    public String getQueryAddress() {
        return queryAddress;
    }

    public void setQueryAddress(String queryAddress) {
        this.queryAddress = queryAddress;
    }

    public String getQueryMainPro() {
        return queryMainPro;
    }

    public void setQueryMainPro(String queryMainPro) {
        this.queryMainPro = queryMainPro;
    }
}
