// Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCoder. The one place it knows is the device's
// configured location (com.baidu.location.LocationSetting): an address naming it geocodes to its point, and a
// point within 1 km of it reverse-geocodes to its address; anything else is not found. Results reach the
// listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    private static final double NEAR_METRES = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The option's city is ignored in this stub; the real geocoder looks the address up within
     * that city.
     */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        LocationSetting place = LocationSetting.get();
        if (place != null && place.address != null && option.address != null && !option.address.isEmpty()
                && (place.address.contains(option.address) || option.address.contains(place.address))) {
            result.location = new LatLng(place.latitude, place.longitude);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        LocationSetting place = LocationSetting.get();
        if (place != null && option.location != null
                && DistanceUtil.getDistance(option.location, new LatLng(place.latitude, place.longitude)) <= NEAR_METRES) {
            result.address = place.address;
            result.addressDetail.province = place.province;
            result.addressDetail.city = place.city;
            result.addressDetail.district = place.district;
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
