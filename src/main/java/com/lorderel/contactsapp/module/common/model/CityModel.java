/*
 * Plain holder for one city's name and code; the XML parsers build it through the two-argument
 * constructor, and both fields stay null if the no-argument constructor is used.
 */
package com.lorderel.contactsapp.module.common.model;

/**
 * 城市
 */
public class CityModel {
    private String name;
    private String code;

    public CityModel() {
    }

    public CityModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
