package com.lorderel.contactsapp.tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.lorderel.contactsapp.comview.overlayutil.RouteOverlay;

/**
 * Shows a cross-city transit route on the map (its start and end).
 */
public class MassTransitRouteOverlay extends RouteOverlay {

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(MassTransitRouteLine line) {
        setRoute(line);
    }
}
