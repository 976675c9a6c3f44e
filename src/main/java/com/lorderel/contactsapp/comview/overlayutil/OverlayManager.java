package com.lorderel.contactsapp.comview.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 在百度地图上管理一组覆盖物: addToMap 添加, removeFromMap 移除, zoomToSpan 让它们全部落在视野内.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    BaiduMap mBaiduMap;
    private final List<Overlay> mOverlayList = new ArrayList<>();
    private final List<LatLng> mPoints = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 要添加的覆盖物
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 覆盖物所在的点, zoomToSpan 用
     */
    protected abstract List<LatLng> getPoints();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                mOverlayList.add(mBaiduMap.addOverlay(option));
            }
        }
        mPoints.clear();
        List<LatLng> points = getPoints();
        if (points != null) {
            mPoints.addAll(points);
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * 以覆盖物的中心为地图中心, 按覆盖物的跨度选缩放级别
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mPoints.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng point : mPoints) {
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLng = Math.max(maxLng, point.longitude);
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // One zoom level halves the visible span; level 12 shows about 0.1 degree.
        float zoom = span <= 0 ? 16 : (float) (12 - Math.log(span / 0.1) / Math.log(2));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)).zoom(zoom).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
