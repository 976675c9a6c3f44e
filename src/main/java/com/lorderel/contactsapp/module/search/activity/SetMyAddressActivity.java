/*
 * Lets the user pick an address on a Baidu map and returns it as an AddressLocationEvent on
 * EventBus. The location client starts in onResume and stops in onPause. Each new location fix
 * clears the map and centres it on the point given by the "latitude"/"longitude" extras. Tapping
 * the map drops a pin and starts an asynchronous reverse geocode, whose result fills poiInfo.
 * Tapping the pin posts that poiInfo and closes the screen. MapView lifecycle calls and GeoCoder
 * release are forwarded from the activity.
 */
package com.lorderel.contactsapp.module.search.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.AddressLocationEvent;
import com.lorderel.contactsapp.tools.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class SetMyAddressActivity extends CommonActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    public BDLocation lastLocation;
    //定位相关
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListenner();
    public int radius = 3000;
    private LocationClientOption option;
    public MapView mMapView;
    public double mCurrentLongitude;
    public double mCurrentLantitude;
    private BaiduMap mBaiduMap;
    private LinearLayout backLayout;
    private SetMyAddressActivity mContext;
    private PoiInfo poiInfo;
    private LatLng latLng;
    private GeoCoder mGeoCoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK must be initialized before a MapView is inflated, so it runs ahead of
        // everything else, including super.onCreate.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);

        // Missing extras default to 0.0. latLng is the target the map centres on whenever a
        // location fix is accepted.
        double lati = this.getIntent().getDoubleExtra("latitude", 0.0d);
        double longi = this.getIntent().getDoubleExtra("longitude",0.0d);
        latLng = new LatLng(lati, longi);
    }

    @Override
    protected void initView() {
        mMapView = (MapView) findViewById(R.id.mapview_location);
        backLayout = (LinearLayout) findViewById(R.id.iv_back);
        // Back clicks are handled by this activity's onClick.
        backLayout.setOnClickListener(this);

        mContext = SetMyAddressActivity.this;
        // The listener is registered before the client is started in onResume, so the first fix is
        // delivered to it.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        mBaiduMap = mMapView.getMap();

        // initLocation uses mLocationClient and mBaiduMap, so it must follow their assignment.
        initLocation();
        // One GeoCoder serves the map click listener; mGeoCoder keeps it so onDestroy can release
        // it.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        mGeoCoder = geoCoder;
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                double lat = point.latitude;
                double lng= point.longitude;
                // Clearing keeps only one pin on the map. poiInfo is reset so a stale address
                // cannot be sent while the new reverse geocode is pending.
                mBaiduMap.clear();
                poiInfo = null;
                LatLng locationPoint = new LatLng(lat,lng);
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.location_click);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(locationPoint)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                // Asynchronous; the result arrives in onGetReverseGeoCodeResult below.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(locationPoint));
            }
            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to default handling; they do not move the pin.
                return false;
            }
        });
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // poiInfo stays null until a reverse-geocode result for the current pin arrives. A
                // pin tap before then is ignored.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                    return;
                }
                // Builds the address record from the result's location, formatted address and
                // city.
                poiInfo = new PoiInfo();
                poiInfo.location = reverseGeoCodeResult.getLocation();
                poiInfo.address = reverseGeoCodeResult.getAddress();
                poiInfo.city = reverseGeoCodeResult.getAddressDetail().city;
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (poiInfo == null) {
                    return true;
                }
                // Posts the chosen address and closes the screen. Each marker tap is consumed by
                // returning true. Errors are printed, and an OutOfMemoryError also requests
                // garbage collection.
                try {
                    EventBus.getDefault().post(new AddressLocationEvent(poiInfo));
                    finish();
                }catch (OutOfMemoryError e){
                    System.gc();
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    /**
     * Inflates a popup whose confirm button posts the current poiInfo, null or not, and finishes.
     */
    private View getInfoWindowView() {
        ViewGroup pop = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_popup_item, null);
        pop.findViewById(R.id.tv_sure_address).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new AddressLocationEvent(poiInfo));
                finish();
            }
        });
        return pop;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置相关参数到LocationClientOption中
     * LocationClientOption 类用来设置定位SDK的定位方式
     */
    private void initLocation() {
        // Requests a single high-accuracy fix in bd09ll coordinates, with address, location
        // description and nearby POIs, and GPS given priority.
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        option.setOpenGps(true);
        //可选，设置是否使用gps

        option.setLocationNotify(false);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置描述信息

        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要周边POI信息

        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个SERVICE，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        option.setNeedDeviceDirect(true);

        option.setPriority(LocationClientOption.GpsFirst);

        // Options have to be set before start() in onResume for that request to use them.
        mLocationClient.setLocOption(option);

        BitmapDescriptor mCurrentMarker = null;
        // A null marker leaves the SDK's default location icon in use. FOLLOWING keeps the view
        // tracking the my-location point, and true turns on the direction display.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);

        mBaiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_address;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Tells the base class not to register this activity with EventBus; it only posts events.
        return false;
    }

    /**
     * Fixes that are null, identical to the last accepted one, or without an address are skipped.
     * A missing address shows a toast and is not recorded, so the next fix is tried again.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        @Instrumented
        public void onReceiveLocation(BDLocation curLocation) {
            VdsAgent.onReceiveLocation(this, curLocation);
            if (curLocation == null) {
                return;
            }
            Log.d("map", "On location change received:" + curLocation);
            Log.d("map", "addr:" + curLocation.getAddrStr());

            // Uses exact double equality, so any change in coordinates counts as a new fix.
            if (lastLocation != null && lastLocation.getLatitude() == curLocation.getLatitude()
                    && lastLocation.getLongitude() == curLocation.getLongitude()) {
                Log.d("map", "same location, skip refresh");
                return;
            }
            String address = curLocation.getAddress().address;

            if (address == null || "".equals(address)) {
                Toast toast = Toast.makeText(mContext, R.string.get_loc_failed, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

                return;
            }
            // Recorded only after the address check has passed.
            lastLocation = curLocation;

            // Also removes any pin the user placed.
            mBaiduMap.clear();

            mCurrentLantitude = lastLocation.getLatitude();
            mCurrentLongitude = lastLocation.getLongitude();
            LatLng currentLatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);

            //移动地图位置
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16).build());
            mBaiduMap.setMapStatus(msu);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs its lifecycle forwarded, and the GeoCoder is destroyed to release its
        // resources.
        mMapView.onDestroy();
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // With scan span 0, each return to the screen requests one fresh fix.
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mLocationClient.stop();
    }

    /**
     * The POI and suggestion callbacks are required by the implemented listener interfaces and do
     * nothing here.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
