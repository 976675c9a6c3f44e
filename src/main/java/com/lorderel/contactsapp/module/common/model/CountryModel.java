/*
 * Holds one country's name and code plus its provinces; the parser fills the province list in
 * place through getProvinceList, since there is no setter for it.
 */
package com.lorderel.contactsapp.module.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家和它的省份
 */
public class CountryModel {
    private String name;
    private String code;
    /**
     * Starts empty rather than null so callers can add provinces straight away.
     */
    private List<ProvinceModel> provinceList = new ArrayList<>();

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

    public List<ProvinceModel> getProvinceList() {
        return provinceList;
    }
}
