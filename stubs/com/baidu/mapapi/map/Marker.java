// Stand-in for Baidu map's com.baidu.mapapi.map.Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
