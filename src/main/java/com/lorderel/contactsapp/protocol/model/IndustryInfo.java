/*
 * Wraps a list of IndustryEntity key and value string pairs for serialization.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class IndustryInfo implements Serializable {
    private List<IndustryInfo.IndustryEntity> industry;

    /**
     * Returns the stored list itself; it is null when never set, so callers check before
     * iterating.
     */
    public List<IndustryInfo.IndustryEntity> getIndustry() {
        return industry;
    }

    /**
     * Static nested type, so entries can exist and be serialized without a wrapper.
     */
    public static class IndustryEntity implements Serializable {
        private String value;
        private String key;

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }
    }
}
