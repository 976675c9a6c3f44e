/*
 * SAX handler that turns a three-level country, province and city document into a list of
 * CountryModel trees. startElement builds a node for each of the three tags and attaches it to the
 * currently open parent, and endElement clears that parent when its tag closes, so the two
 * callbacks share the countryModel and provinceModel cursors. Read getCountryList only after
 * parsing ends; the list is never cleared, so each document needs a fresh handler.
 */
package com.lorderel.contactsapp.module.common.service;

import com.lorderel.contactsapp.module.common.model.CityModel;
import com.lorderel.contactsapp.module.common.model.CountryModel;
import com.lorderel.contactsapp.module.common.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析国家省市数据(assets/country_province_city.xml): &lt;country name code&gt; 下面是 &lt;province&gt;, 再下面是 &lt;city&gt;.
 */
public class XmlParserCountryHandler extends DefaultHandler {

    /**
     * Collects every country in document order and is returned directly by getCountryList.
     */
    private final List<CountryModel> countryList = new ArrayList<CountryModel>();
    private CountryModel countryModel;
    private ProvinceModel provinceModel;

    public List<CountryModel> getCountryList() {
        return countryList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("country".equals(qName)) {
            countryModel = new CountryModel();
            countryModel.setName(attributes.getValue("name"));
            countryModel.setCode(attributes.getValue("code"));
            countryList.add(countryModel);
        } else if ("province".equals(qName) && countryModel != null) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue("name"));
            provinceModel.setCode(attributes.getValue("code"));
            countryModel.getProvinceList().add(provinceModel);
        } else if ("city".equals(qName) && provinceModel != null) {
            provinceModel.getCityList().add(new CityModel(attributes.getValue("name"), attributes.getValue("code")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("province".equals(qName)) {
            // Clearing the cursor stops a city that comes after a closed province from joining it.
            provinceModel = null;
        } else if ("country".equals(qName)) {
            countryModel = null;
        }
    }
}
