/*
 * Holds one followed inquiry for serialization: name, buy package, count and unit, purity, status
 * and id. All of them are Strings with getters only.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyFollowInquiryInfo implements Serializable {
    private String name;
    private String buy_package;
    /**
     * buy_count is text, so a caller doing arithmetic on it must parse it and cope with null or
     * non-numeric values.
     */
    private String buy_count;
    private String buy_unit;
    private String purity;
    private String status;
    private String id;

    public String getName() {
        return name;
    }

    public String getBuy_package() {
        return buy_package;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getBuy_unit() {
        return buy_unit;
    }

    public String getPurity() {
        return purity;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }
}
