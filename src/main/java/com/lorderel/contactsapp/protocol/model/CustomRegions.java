/*
 * Serializable region record of four strings: a name plus country, province and city. There are no
 * setters, so values stay null until filled from outside the class.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class CustomRegions implements Serializable {
    private String name;
    private String country;
    private String city;
    private String province;

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
