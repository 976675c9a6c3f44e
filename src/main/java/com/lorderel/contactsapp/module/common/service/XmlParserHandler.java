/*
 * SAX handler for a two-level province and city document, producing a flat list of ProvinceModel
 * with their cities. startElement opens a province or appends a city to the open one, and
 * endElement closes the province by clearing the shared provinceModel cursor. Call getDataList
 * after parsing finishes; the list is never reset, so reusing one handler adds onto earlier
 * results.
 */
package com.lorderel.contactsapp.module.common.service;

import com.lorderel.contactsapp.module.common.model.CityModel;
import com.lorderel.contactsapp.module.common.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析省市数据(assets/province_data.xml): &lt;province name code&gt; 下面是 &lt;city name code/&gt;.
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel provinceModel;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue("name"));
            provinceModel.setCode(attributes.getValue("code"));
            provinceList.add(provinceModel);
        } else if ("city".equals(qName) && provinceModel != null) {
            provinceModel.getCityList().add(new CityModel(attributes.getValue("name"), attributes.getValue("code")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("province".equals(qName)) {
            provinceModel = null;
        }
    }
}
