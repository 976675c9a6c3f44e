// Stand-in for Baidu map's com.baidu.mapapi.map.MapView: no map tiles; a plain surface in Web Mercator around the
// map's centre that draws each marker as a dot. A tap near a marker goes to the marker listener, any other tap
// to the map listener with the point tapped.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Zoom controls are never shown here, whereas the real view shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * These lifecycle calls do nothing in this stub; the real view pauses and resumes its map with
     * them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, map.status.zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private float screenX(LatLng point) {
        return (float) (worldX(point.longitude) - worldX(map.status.target.longitude) + getWidth() / 2.0);
    }

    private float screenY(LatLng point) {
        return (float) (worldY(point.latitude) - worldY(map.status.target.latitude) + getHeight() / 2.0);
    }

    private LatLng pointAt(float x, float y) {
        double wx = worldX(map.status.target.longitude) + x - getWidth() / 2.0;
        double wy = worldY(map.status.target.latitude) + y - getHeight() / 2.0;
        double longitude = wx / worldSize() * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new LatLng(latitude, longitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.RED);
        for (Overlay overlay : map.overlays) {
            // Each marker is drawn as a plain dot here; the real map draws the marker's icon at
            // its anchor.
            if (overlay instanceof Marker) {
                LatLng position = ((Marker) overlay).getPosition();
                canvas.drawCircle(screenX(position), screenY(position), 8 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        if (map.onMarkerClickListener != null) {
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay overlay = map.overlays.get(i);
                if (overlay instanceof Marker) {
                    LatLng position = ((Marker) overlay).getPosition();
                    if (Math.hypot(screenX(position) - x, screenY(position) - y) <= 24 * density) {
                        map.onMarkerClickListener.onMarkerClick((Marker) overlay);
                        return true;
                    }
                }
            }
        }
        if (map.onMapClickListener != null) {
            map.onMapClickListener.onMapClick(pointAt(x, y));
        }
        return true;
    }
}
