/*
 * Holds one product listing for serialization, read-only: name, CAS text, purity, spec count, unit
 * and package, brand, level, price and price unit, description, images, province, city, address
 * and category.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class GoodsGetDataInfo implements Serializable {
    private String name;
    private String cas;
    private String purity;
    private String spec_count;
    private String spec_unit;
    private String spec_package;
    private String brand;
    private String product_level;
    /**
     * Price is kept as text, not a number, so any arithmetic or sorting on it needs parsing first,
     * and a null or non-numeric value has to be handled by the caller.
     */
    private String price;
    private String price_unit;
    private String info;
    /**
     * The getter returns the stored list itself; the value is null, not an empty list, when it was
     * never set.
     */
    private List<String> images;
    private String province;
    private String city;
    private String address;
    private String category;

    public String getName() {
        return name;
    }

    public String getCas() {
        return cas;
    }

    public String getPurity() {
        return purity;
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

    public String getBrand() {
        return brand;
    }

    public String getProduct_level() {
        return product_level;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getImages() {
        return images;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }
}
