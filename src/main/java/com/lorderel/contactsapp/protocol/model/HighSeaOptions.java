/*
 * Holds three lists of IdValue entries: clientDataSource, completeStatus and cooperation.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class HighSeaOptions {
    /**
     * The fields are public as well as having accessors, so code can read or replace a list
     * directly without going through the setter.
     */
    public List<IdValue> clientDataSource;

    public List<IdValue> getClientDataSource() {
        return clientDataSource;
    }

    public void setClientDataSource(List<IdValue> clientDataSource) {
        this.clientDataSource = clientDataSource;
    }

    public List<IdValue> getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(List<IdValue> completeStatus) {
        this.completeStatus = completeStatus;
    }

    public List<IdValue> getCooperation() {
        return cooperation;
    }

    public void setCooperation(List<IdValue> cooperation) {
        this.cooperation = cooperation;
    }

    /**
     * These two fields are declared below their accessors; they are also public and start null.
     */
    public List<IdValue> completeStatus;
    public List<IdValue> cooperation;

}
