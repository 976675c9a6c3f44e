/*
 * Holds one region entry as five Strings: country, province, city, name and level.
 */
package com.lorderel.contactsapp.module.dynamic.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

    public String country;
    public String province;
    public String city;
    public String name;
    public String level;
}
