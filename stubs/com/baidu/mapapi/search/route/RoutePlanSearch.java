// Stand-in for Baidu search's com.baidu.mapapi.search.route.RoutePlanSearch: there is no road or transit network
// here, so every route search answers, on the main thread, that no route was found.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * The option is never read, whereas Baidu's search plans between the start and end nodes it
     * names.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(new DrivingRouteResult());
                }
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(new WalkingRouteResult());
                }
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(new TransitRouteResult());
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
