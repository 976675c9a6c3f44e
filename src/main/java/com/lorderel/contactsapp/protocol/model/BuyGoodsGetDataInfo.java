/*
 * Holds a purchase record as read-only strings: a spec group and a buy group, each with a count,
 * unit and package, plus purity, name, cas, buy type, expiry, info and a province, city and
 * address location.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class BuyGoodsGetDataInfo implements Serializable {
    /**
     * The spec_ fields form a count, unit and package triple parallel to the buy_ fields below.
     */
    private String spec_count;
    private String spec_unit;
    private String spec_package;
    /**
     * The buy_ triple is declared in the order count, package, unit, unlike the spec_ triple.
     */
    private String buy_count;
    private String buy_package;
    private String buy_unit;
    private String purity;
    private String name;
    private String cas;
    private String buy_type;
    /**
     * expire_date is stored as text, with no date parsing in this class.
     */
    private String expire_date;
    private String info;
    /**
     * The location is split into province, city and a free-text address, each held separately.
     */
    private String province;
    private String city;
    private String address;

    public String getSpec_count() {
        return spec_count;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getBuy_package() {
        return buy_package;
    }

    public String getBuy_unit() {
        return buy_unit;
    }

    public String getPurity() {
        return purity;
    }

    public String getName() {
        return name;
    }

    public String getCas() {
        return cas;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getInfo() {
        return info;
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
}
