/*
 * Mutable receiver record: name, phone and telephone numbers, region address and detail address,
 * postcode, city id and name, an int id and the isMoReng flag. Every field has a plain getter and
 * setter with no checks, so empty or malformed values are stored as given. ReceiveTicketPersonInfo
 * extends it unchanged.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ReceiveGoodsPersonInfo implements Serializable {
    private String name;
    private String telephone;
    private String phone;
    private String address;
    private String detailAddress;
    private String postcode;
    /**
     * id is an int, so a record whose id was never set reads 0 rather than null.
     */
    private int id;
    /**
     * cityId and cityName are set separately, and changing one leaves the other as it was.
     */
    private String cityId;
    private String cityName;
    /**
     * A String, not a boolean, and nothing here restricts its values.
     */
    private String isMoReng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIsMoReng() {
        return isMoReng;
    }

    public void setIsMoReng(String isMoReng) {
        this.isMoReng = isMoReng;
    }
}
