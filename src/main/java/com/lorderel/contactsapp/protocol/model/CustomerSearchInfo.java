/*
 * Serializable search hit for a customer: client id, name, commerPersonName and timeSub. All are
 * strings with getters only, so any timing value in timeSub must be parsed by the caller.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class CustomerSearchInfo implements Serializable {
    private String clientId;
    private String name;
    private String commerPersonName;
    private String timeSub;

    public String getClientId() {
        return clientId;
    }

    public String getName() {
        return name;
    }

    public String getCommerPersonName() {
        return commerPersonName;
    }

    public String getTimeSub() {
        return timeSub;
    }
}
