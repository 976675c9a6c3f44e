/*
 * Serializable holder pairing an hscode and its hscode_id with a country and its countryStr text,
 * plus a list of DetailCustomsProperties entries. Accessors store and return values unchanged, so
 * every field is null until set.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @description 详情商品信息
 *
 */
public class DetailCustoms implements Serializable {
    /**
     * The same serialVersionUID literal is used by DetailRoute and DetailUpDown; changing it makes
     * instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private String hscode_id;

    public String getHscode_id() {
        return hscode_id;
    }

    public void setHscode_id(String hscode_id) {
        this.hscode_id = hscode_id;
    }

    public String getHscode() {
        return hscode;
    }

    public void setHscode(String hscode) {
        this.hscode = hscode;
    }

    /**
     * getInfo returns this same list reference, so a caller that edits the returned list also
     * changes this object.
     */
    private List<DetailCustomsProperties> info;
    private String hscode;
    private String country;

    /**
     * countryStr is not linked to country; setting one leaves the other as it was.
     */
    private String countryStr;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryStr() {
        return countryStr;
    }

    public void setCountryStr(String countryStr) {
        this.countryStr = countryStr;
    }

    public List<DetailCustomsProperties> getInfo() {
        return info;
    }

    public void setInfo(List<DetailCustomsProperties> info) {
        this.info = info;
    }
}
