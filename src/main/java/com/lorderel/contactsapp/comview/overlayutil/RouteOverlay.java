package com.lorderel.contactsapp.comview.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.lorderel.contactsapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条路线的覆盖物: 起点和终点的标记
 */
public abstract class RouteOverlay extends OverlayManager {

    private RouteLine<?> mRouteLine;

    protected RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    protected void setRoute(RouteLine<?> line) {
        mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        for (LatLng point : getPoints()) {
            options.add(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)).zIndex(10));
        }
        return options;
    }

    @Override
    protected List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine != null) {
            if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
                points.add(mRouteLine.getStarting().getLocation());
            }
            if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
                points.add(mRouteLine.getTerminal().getLocation());
            }
        }
        return points;
    }
}
