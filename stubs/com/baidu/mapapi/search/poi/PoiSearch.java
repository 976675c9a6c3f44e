// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiSearch. The one place it knows is the device's
// configured location (com.baidu.location.LocationSetting): a nearby search finds it when it lies within the
// radius and its address holds the keyword; otherwise nothing is found. Results reach the listener on the
// main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        LocationSetting place = LocationSetting.get();
        if (place != null && place.address != null && option.location != null) {
            LatLng point = new LatLng(place.latitude, place.longitude);
            boolean inRadius = option.radius < 0 || DistanceUtil.getDistance(option.location, point) <= option.radius;
            if (inRadius && (option.keyword == null || place.address.contains(option.keyword))) {
                PoiInfo info = new PoiInfo();
                info.name = place.address;
                info.address = place.address;
                info.city = place.city;
                info.location = point;
                result.pois = Collections.singletonList(info);
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
