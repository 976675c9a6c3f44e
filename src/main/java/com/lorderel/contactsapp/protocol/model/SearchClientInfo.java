/*
 * One client search hit: id, name, address, province and city in two forms each, and
 * commerPersonId. Only clientId and name have setters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class SearchClientInfo implements Serializable {
    private String clientId;
    private String name;
    private String address;
    /**
     * provinceStr and province, like cityStr and city, are separate fields, and nothing here
     * derives one from the other.
     */
    private String provinceStr;
    private String province;
    private String cityStr;
    private String city;
    private String commerPersonId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCityStr() {
        return cityStr;
    }

    public String getCity() {
        return city;
    }

    public String getCommerPersonId() {
        return commerPersonId;
    }
}
