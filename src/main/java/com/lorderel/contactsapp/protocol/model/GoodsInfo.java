/*
 * Holds one goods entry for serialization: status, name, spec and buy quantities, offer and
 * collect counts, location, ids and timestamps. Most fields have both a getter and a setter, so an
 * instance can be built field by field, but a few can only be read and a few can only be written.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    /**
     * The only numeric field; it reads as 0 when it was never assigned. Every count below is a
     * String instead.
     */
    private int status;
    private String name;
    private String updated_at;
    /**
     * spec_package, spec_count, spec_unit and collect_count can only be read; no setter in this
     * class writes them.
     */
    private String spec_package;
    private String buy_package;
    /**
     * Counts such as buy_count and offer_count are text, so a value like "12" must be parsed
     * before it is compared or summed, and a null or non-numeric value needs handling.
     */
    private String buy_count;
    private String buy_unit;
    private String purity;
    private String spec_count;
    private String spec_unit;
    private String info;
    private String offer_count;
    private String collect_count;
    private String province;
    private String city;
    private String id;
    private String uid;
    private String cas;
    private String created_at;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getBuy_package() {
        return buy_package;
    }

    public void setBuy_package(String buy_package) {
        this.buy_package = buy_package;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getBuy_unit() {
        return buy_unit;
    }

    public void setBuy_unit(String buy_unit) {
        this.buy_unit = buy_unit;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getSpec_count() {
        return spec_count;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOffer_count() {
        return offer_count;
    }

    public void setOffer_count(String offer_count) {
        this.offer_count = offer_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * uid, cas and created_at have setters but no getters, so nothing in this class exposes the
     * values written through them.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
