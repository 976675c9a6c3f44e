// Stand-in for Baidu search's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    /**
     * Baidu's AddressComponent also has street and streetNumber; this stub has neither.
     */
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    LatLng location;
    String address;
    final AddressComponent addressDetail = new AddressComponent();

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
