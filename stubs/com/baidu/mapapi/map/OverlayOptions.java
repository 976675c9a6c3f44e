// Stand-in for Baidu map's com.baidu.mapapi.map.OverlayOptions: what addOverlay draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
