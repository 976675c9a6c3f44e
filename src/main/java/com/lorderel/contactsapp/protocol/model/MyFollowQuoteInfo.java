/*
 * Holds one followed quote for serialization: image list, name, spec count, unit and package,
 * price, purity and status.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class MyFollowQuoteInfo implements Serializable {
    /**
     * getImages returns this list itself, or null if it was never set, so edits made through the
     * returned list change this object.
     */
    private List<String> images;
    private String name;
    private String spec_count;
    private String spec_unit;
    private String spec_package;
    /**
     * Price is text and has to be parsed before any numeric comparison.
     */
    private String price;
    private String purity;
    private String status;

    public List<String> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getSpec_count() {
        return spec_count;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getPrice() {
        return price;
    }

    public String getPurity() {
        return purity;
    }

    public String getStatus() {
        return status;
    }
}
