/*
 * Event subtype with the same shape as BasicFilterStatusEvent except that queryScope replaces
 * queryMainPro; the two are separate types sharing only the Event base.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class BusinessFilterStatusEvent extends Event{
    private String status;
    private String queryCustomName;
    private String queryAddress;
    private String queryScope;

    /**
     * Takes the four values in field order; all are Strings, so swapped arguments still compile,
     * and each getter returns exactly what was passed, null included.
     */
    public BusinessFilterStatusEvent(String status, String queryCustomName, String queryAddress, String queryScope) {
        this.status = status;
        this.queryCustomName = queryCustomName;
        this.queryAddress = queryAddress;
        this.queryScope = queryScope;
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

    public String getQueryScope() {
        return queryScope;
    }

    public void setQueryScope(String queryScope) {
        this.queryScope = queryScope;
    }
}
