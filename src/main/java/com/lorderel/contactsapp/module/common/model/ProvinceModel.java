/*
 * Holds one province's name and code and its cities; parsers append cities through getCityList,
 * while the three-argument constructor and setCityList replace the list outright.
 */
package com.lorderel.contactsapp.module.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份和它的城市
 */
public class ProvinceModel {
    private String name;
    private String code;
    /**
     * Starts as an empty list so parsers can add cities without a null check; the constructor or
     * setter can still put null here.
     */
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel() {
    }

    public ProvinceModel(String name, String code, List<CityModel> cityList) {
        this.name = name;
        this.code = code;
        // Keeps the caller's list itself, so later changes to that list show up in this province.
        this.cityList = cityList;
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

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
