// Part of the Baidu stand-in: where this device is. The system property contactsapp.location holds
// "lat,lng,address[,province,city,district]" (the country is China); without it no fix can be had.
package com.baidu.location;

public final class LocationSetting {
    public static final String PROPERTY = "contactsapp.location";

    public final double latitude;
    public final double longitude;
    public final String address;
    public final String province;
    public final String city;
    public final String district;

    private LocationSetting(String[] parts) {
        latitude = Double.parseDouble(parts[0].trim());
        longitude = Double.parseDouble(parts[1].trim());
        address = parts.length > 2 ? parts[2].trim() : null;
        province = parts.length > 3 ? parts[3].trim() : null;
        city = parts.length > 4 ? parts[4].trim() : null;
        district = parts.length > 5 ? parts[5].trim() : null;
    }

    /** The configured place, or null when the property is unset or malformed. */
    public static LocationSetting get() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return new LocationSetting(value.split(","));
        } catch (RuntimeException e) {
            return null;
        }
    }

    BDLocation toLocation(LocationClientOption option) {
        Address where = option.isNeedAddress ? new Address(address, "中国", province, city, district)
                : new Address(null, null, null, null, null);
        return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude, 30f, option.coorType, where);
    }

    static BDLocation failure(String coorType) {
        return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, 0f, coorType,
                new Address(null, null, null, null, null));
    }
}
