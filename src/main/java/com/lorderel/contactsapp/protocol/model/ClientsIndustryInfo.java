/*
 * The outer type declares no members of its own and serves only as a namespace for IndustryEntity.
 * Each entity is a key and value pair with setters, plus a public selection flag.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ClientsIndustryInfo implements Serializable {

    /**
     * Mutable key and value pair: unlike most types here it has setters, so callers can build or
     * edit entries themselves.
     */
    public static class IndustryEntity implements Serializable {
        /**
         * Public and without accessors; it starts false and callers flip it directly to track
         * selection.
         */
        public boolean isSelect;
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
