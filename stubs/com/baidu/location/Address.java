// Stand-in for Baidu location's com.baidu.location.Address (the address of a fix).
package com.baidu.location;

public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;
    public final String district;

    Address(String address, String country, String province, String city, String district) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
