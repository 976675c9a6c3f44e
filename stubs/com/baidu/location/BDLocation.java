// Stand-in for Baidu location's com.baidu.location.BDLocation (one location fix).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String coorType;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, float radius, String coorType, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        // Reads through the Address object, so a fix built without one throws NullPointerException
        // here, where Baidu's getAddrStr gives null.
        return address.address;
    }

    public String getCountry() {
        return address.country;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    @Override
    public String toString() {
        return "BDLocation{" + locType + ", " + latitude + "," + longitude + ", " + address.address + "}";
    }
}
