/*
 * Holds one offer line for serialization: price, brand, purity, packing, state and is_app_open,
 * all Strings with getters only.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class InquiryListInfo implements Serializable {
    private String price;
    private String brand;
    private String purity;
    private String packing;
    /**
     * state and is_app_open are text, so checks against them are string comparisons, and null
     * means the value is unset.
     */
    private String state;
    private String is_app_open;

    public String getPrice() {
        return price;
    }

    public String getBrand() {
        return brand;
    }

    public String getPurity() {
        return purity;
    }

    public String getPacking() {
        return packing;
    }

    public String getState() {
        return state;
    }

    public String getIs_app_open() {
        return is_app_open;
    }
}
