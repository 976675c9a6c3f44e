/*
 * Serializable record of a name check: an exists value and a client id as strings, plus a nested
 * data object whose contact holds a telephone and an address. Callers reach the contact by
 * chaining getData().getContact(), and each link can be null because no field is assigned here.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class CheckCustomNameInfo implements Serializable {
    /**
     * Held as text rather than a boolean, so callers compare the string themselves.
     */
    private String exists;
    private String clientId;
    private CheckCustomNameInfo.DataEntity data;

    public String getExists() {
        return exists;
    }

    public String getClientId() {
        return clientId;
    }

    public CheckCustomNameInfo.DataEntity getData() {
        return data;
    }

    /**
     * Read-only contact details nested under DataEntity; both values stay null until filled.
     */
    public static class ContactEntity implements Serializable {
        private String telephone;
        private String address;

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class DataEntity implements Serializable {
        private CheckCustomNameInfo.ContactEntity contact;

        public CheckCustomNameInfo.ContactEntity getContact() {
            return contact;
        }
    }
}
