/*
 * Holds one chosen address: names and ids for country, province, city and district plus a free
 * detail line, each read and written through a plain getter and setter. Nothing is validated or
 * derived, so any field stays null until set and names are not checked against ids. Being
 * Serializable, an instance can be put into an Intent extra or a Bundle.
 */
package com.lorderel.contactsapp.module.work.view;

import java.io.Serializable;

public class CunstomAdrInfo implements Serializable {
    /**
     * Fields pair up by level, a display name and an id for each of country, province, city and
     * district; only detailAddress has no id.
     */
    private String CountryName;
    private String PrivinceName;
    private String CityName;
    private String CountryId;
    private String ProvinceId;
    private String CityId;
    private String DistrictId;

    private String DistrictName;
    private String detailAddress;

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getPrivinceName() {
        return PrivinceName;
    }

    public void setPrivinceName(String privinceName) {
        PrivinceName = privinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
