// Stand-in for Baidu search's com.baidu.mapapi.search.sug.SuggestionSearch. The one place it knows is the device's
// configured location (com.baidu.location.LocationSetting): it is suggested when its address holds the keyword;
// otherwise nothing is found. Results reach the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * The option's city is never read here, whereas Baidu's search sends it with the keyword.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        LocationSetting place = LocationSetting.get();
        if (place != null && place.address != null && option.keyword != null && place.address.contains(option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.address;
            info.city = place.city;
            info.district = place.district;
            info.pt = new LatLng(place.latitude, place.longitude);
            result.suggestions = new ArrayList<>();
            result.suggestions.add(info);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
