/*
 * Holds an address for serialization: street text, province and area as name and id pairs, and a
 * default flag.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GoodsAddressInfo implements Serializable {
    private String address;
    private String provincesName;
    private String provincesId;
    private String areaName;
    private String areaId;
    /**
     * Stored as a String, not a boolean, so deciding whether this is the default address means
     * comparing its text.
     */
    private String isDefault;

    public String getAddress() {
        return address;
    }

    public String getProvincesName() {
        return provincesName;
    }

    public String getProvincesId() {
        return provincesId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
