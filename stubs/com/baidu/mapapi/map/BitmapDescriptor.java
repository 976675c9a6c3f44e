// Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptor: the image of a marker.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
