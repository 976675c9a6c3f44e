/*
 * Holds one price entry: where it applies (province and city names, delivery place), which goods
 * it covers (name, id, purity), and the offered price with its package, count and unit, plus a
 * status and an inquiry code. Every value is a String, so numbers such as price or sell_count are
 * stored as given and never parsed here. Most fields can be changed through setters, but
 * provinceName, cityName, sell_unit and goods_id have only getters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyPricenfo implements Serializable {
    private String provinceName;
    private String cityName;
    private String goods_name;
    private String price;
    private String sell_package;
    private String sell_count;
    private String sell_unit;
    private String purity;
    private String status;
    /**
     * Public with no getter or setter, so callers read and write state_text directly. Nothing here
     * keeps it in step with status.
     */
    public String state_text;
    private String goods_id;
    private String id;
    private String inquiryCode;
    private String delivery_place;

    /**
     * Read-only here because no setter exists, so the value filled in at creation stays.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSell_package() {
        return sell_package;
    }

    public void setSell_package(String sell_package) {
        this.sell_package = sell_package;
    }

    public String getSell_count() {
        return sell_count;
    }

    public void setSell_count(String sell_count) {
        this.sell_count = sell_count;
    }

    public String getSell_unit() {
        return sell_unit;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInquiryCode() {
        return inquiryCode;
    }

    public void setInquiryCode(String inquiryCode) {
        this.inquiryCode = inquiryCode;
    }

    public String getDelivery_place() {
        return delivery_place;
    }

    public void setDelivery_place(String delivery_place) {
        this.delivery_place = delivery_place;
    }
}
