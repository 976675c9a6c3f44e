package com.lorderel.contactsapp.module.Event.common;

/**
 * The province and city picked, both "" for all provinces.
 */
public class RegionSelectEvent {
    private String province;
    private String city;

    public RegionSelectEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
