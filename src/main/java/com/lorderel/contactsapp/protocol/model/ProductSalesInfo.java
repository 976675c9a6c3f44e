/*
 * One product listing: name, CAS, brand, level with its text, purity, price and price type,
 * packing spec, province, city, images, description, timestamps, and counts of collections,
 * inquiries and unread items. All fields are read-only except cas, which is public. Unlike in
 * ProductDetailInfo, inquiry_count and unread_count are Strings here, so an unset count is null
 * rather than 0 and must be parsed before use in arithmetic.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class ProductSalesInfo implements Serializable {
    private String name;
    /**
     * Public and also behind a getter, so writing the field changes what getCas returns.
     */
    public String cas;
    private String created_at;
    private int price_type;
    private String price;
    private String spec_package;
    private String spec_count;
    private String spec_unit;
    private String purity;
    private String brand;
    private String product_level;
    private String price_unit;
    private String info;
    private String collect_count;
    private String province;
    private String city;
    private List<String> images;
    private String id;
    private int status;
    private String inquiry_count;
    /**
     * Holds display text for product_level. The two are stored apart, and nothing keeps them
     * matching.
     */
    private String product_level_text;
    private String unread_count;
    private String updated_at;

    public String getName() {
        return name;
    }

    public String getCas() {
        return cas;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getPrice_type() {
        return price_type;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getSpec_count() {
        return spec_count;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getPurity() {
        return purity;
    }

    public String getBrand() {
        return brand;
    }

    public String getProduct_level() {
        return product_level;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getInfo() {
        return info;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<String> getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getInquiry_count() {
        return inquiry_count;
    }

    public String getProduct_level_text() {
        return product_level_text;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
