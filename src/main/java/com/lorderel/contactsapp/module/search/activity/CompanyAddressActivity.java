/*
 * Shows a company's address on a map beside the device's current position, and plans routes
 * between the two. The intent supplies the company name, city and address; initData and
 * initLocation wire up the location client, geocoder and route search, and the lifecycle methods
 * start and stop location updates. A location fix fills poiInfo and myLatLng, draws the position
 * marker and geocodes the company address into llA, which the geocoder callback marks and centers
 * on. checkLines sends a transit, driving or walking search; the route listener turns the result
 * into AddressStepsInfo lists and hands them to mfragment, which LinesFragmentManager attaches in
 * place of the container.
 */
package com.lorderel.contactsapp.module.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.comview.overlayutil.DrivingRouteOverlay;
import com.lorderel.contactsapp.comview.overlayutil.TransitRouteOverlay;
import com.lorderel.contactsapp.comview.overlayutil.WalkingRouteOverlay;
import com.lorderel.contactsapp.module.Event.common.AddressLocationEvent;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.search.fragment.CompanyAddressLinesFragment;
import com.lorderel.contactsapp.module.search.model.AddressStepsInfo;
import com.lorderel.contactsapp.tools.MapUtils;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the map screen and as the POI and suggestion search listener, though those POI
 * callbacks are empty; its real work runs through the inner route, geocode and location listeners.
 */
public class CompanyAddressActivity extends CommonActivity implements
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener, View.OnClickListener {
    private PoiSearch mPoiSearch;
    public MapView mMapView;
    private BaiduMap mBaiduMap;
    private LinearLayout backLayout;
    private CardView errorCv;
    private CardView dingweiCv;
    private CardView dataCv;
    private TextView nameTv;
    private TextView addressTv;
    private TextView tv_see_driving;
    private TextView tv_open_app;
    /**
     * Copied from the first accepted location fix and used to build myLatLng.
     */
    public double mCurrentLantitude;
    public double mCurrentLongitude;
    public LocationClient mLocationClient = null;
    /**
     * Registered with mLocationClient in initData, so every fix reaches
     * MyLocationListenner.onReceiveLocation.
     */
    public BDLocationListener myListener = new MyLocationListenner();
    private CompanyAddressActivity mContext;
    public List<PoiInfo> nearList = new ArrayList<>();
    public Map<Integer, Boolean> isSelected = new TreeMap<>();
    public int radius = 3000;

    private RoutePlanSearch mSearch;
    /**
     * Each of these three lists is replaced with a fresh list when a non-empty result of its mode
     * arrives, then passed whole to the fragment.
     */
    public List<AddressStepsInfo> walkingSteps = new ArrayList<>();
    public List<AddressStepsInfo> drivingSteps = new ArrayList<>();
    public List<AddressStepsInfo> transitSteps = new ArrayList<>();
    /**
     * Null until the route panel is opened; every route callback checks it before use, because a
     * search result can arrive after the panel is removed.
     */
    public CompanyAddressLinesFragment mfragment;
    private RelativeLayout container;
    /**
     * The route start place. It is built from the first location fix and can later be replaced by
     * a point picked on the map through setNewLocation.
     */
    private PoiInfo poiInfo;
    /**
     * Holds the first location fix so setOldLocation can go back to it after a picked point
     * replaced poiInfo.
     */
    private PoiInfo oldPoiInfo;
    private GeoCoder mCoder;
    /**
     * Geocoded position of the company address. It stays null until the geocoder answers, which is
     * why the navigation picker returns early while it is null.
     */
    public LatLng llA;
    public String company;
    public String city;
    public String addressStr;
    public PlanNode enNode;
    public PlanNode stNode;
    public LatLng myLatLng;
    /**
     * When true, routes run from the company to poiInfo rather than the other way, and the two
     * markers and the labels swap roles.
     */
    public boolean isExchange = false;
    /**
     * True while poiInfo is a point picked on the map rather than the device's own fix; it only
     * changes the label text in setTextViewData.
     */
    boolean isNewLocation = false;
    /**
     * The fix that last passed the empty-address check; later fixes with the same latitude and
     * longitude are dropped.
     */
    public BDLocation lastLocation;
    private LocationClientOption option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK is initialized before super.onCreate so that it is ready before any MapView
        // is created.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_address;
    }


    @Override
    protected void initData() {
        // Uses nameTv and mMapView, so the views must already have been found by initView when
        // this runs.
        mContext = this;
        company = getIntent().getStringExtra("company");
        city = getIntent().getStringExtra("city");
        addressStr = getIntent().getStringExtra("address");
        // The geocoder is created here but only gets its listener in initLocation, which runs at
        // the end of this method before any fix can trigger a geocode.
        mCoder = GeoCoder.newInstance();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        nearList = new ArrayList<>();
        nameTv.setText(company);
        addressTv.setText(addressStr);
        // mBaiduMap must be set before initLocation, which configures it.
        mBaiduMap = mMapView.getMap();
        initLocation();
    }

    @Override
    protected void initView() {
        // Passing false lets the map draw under the status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        mMapView = (MapView) findViewById(R.id.mapview_location);
        backLayout = (LinearLayout) findViewById(R.id.iv_back);
        errorCv = (CardView) findViewById(R.id.cv_error);
        dingweiCv = (CardView) findViewById(R.id.cv_dingwei);
        dataCv = (CardView) findViewById(R.id.cv_location_data);
        nameTv = (TextView) findViewById(R.id.tv_company_name);
        addressTv = (TextView) findViewById(R.id.tv_company_address);
        tv_see_driving = (TextView) findViewById(R.id.tv_see_driving);
        tv_open_app = (TextView) findViewById(R.id.tv_open_app);
        container = (RelativeLayout) findViewById(R.id.container);
        backLayout.setOnClickListener(this);
        errorCv.setOnClickListener(this);
        dingweiCv.setOnClickListener(this);
        dataCv.setOnClickListener(this);
        tv_see_driving.setOnClickListener(this);
        tv_open_app.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each clickable view was given this activity as its listener in initView; the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_error:
                // Opens the report screen for this entry, passing on the caller's "id" extra and a
                // fixed type of "7".
                Intent intent = new Intent(this, WhistleBlowingActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("type", "7");
                startActivity(intent);
                break;
            case R.id.cv_dingwei:
                // Re-centres at zoom 14 on the company when routes are reversed, otherwise on the
                // user's position. A null target is possible before the matching fix or geocode
                // arrives.
                if (isExchange) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llA).zoom(14).build());
                    mBaiduMap.setMapStatus(update);
                } else {
                    MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(myLatLng).zoom(14).build());
                    mBaiduMap.setMapStatus(update);
                }
                break;
            case R.id.tv_see_driving:
                // Opens the route panel; the map container is hidden while the panel is shown.
                LinesFragmentManager(true);
                break;
            case R.id.tv_open_app:
                toOtherMap();
                break;
            default:
                break;
        }
    }

    /**
     * Offers a bottom sheet of navigation choices, one per installed map app. The checks run from
     * single apps to pairs to all three, and each later match overwrites apps. For example, with
     * only the first and third apps installed, the single-app checks leave just the third label,
     * then the pair check sets both. The final list always matches the installed set exactly. With
     * none installed, a toast is shown instead.
     */
    public void toOtherMap() {
        if (MapUtils.isBaiduMapInstalled()||MapUtils.isTencentMapInstalled()||MapUtils.isGdMapInstalled()){
            String [] apps=new String[]{};
            if (MapUtils.isBaiduMapInstalled()){
                apps = new String[]{"用百度地图导航"};
            }
            if (MapUtils.isGdMapInstalled()){
                apps = new String[]{"用高德地图导航"};
            }
            if (MapUtils.isTencentMapInstalled()){
                apps = new String[]{"用腾讯地图导航"};
            }
            if (MapUtils.isGdMapInstalled()&&MapUtils.isBaiduMapInstalled()){
                apps = new String[]{"用高德地图导航","用百度地图导航"};
            }
            if (MapUtils.isTencentMapInstalled()&&MapUtils.isBaiduMapInstalled()){
                apps = new String[]{"用腾讯地图导航","用百度地图导航"};
            }

            if (MapUtils.isTencentMapInstalled()&&MapUtils.isGdMapInstalled()){
                apps = new String[]{"用腾讯地图导航","用高德地图导航"};
            }
            if (MapUtils.isTencentMapInstalled()&&MapUtils.isBaiduMapInstalled()&&MapUtils.isGdMapInstalled()){
                apps = new String[]{"用腾讯地图导航","用百度地图导航","用高德地图导航"};
            }
            new XPopup.Builder(CompanyAddressActivity.this)
                    .asBottomList("请选择地图",apps, new OnSelectListener() {
                        @Override
                        public void onSelect(int i, String s) {
                            // Nothing to navigate to until the geocoder has produced llA.
                            if (llA == null) {
                                return;
                            }
                            // The choice is told apart by its label text; any label other than the
                            // two checked here falls to the last branch. The start coordinates are
                            // passed as 0.0 with a null name, and the company's coordinates and
                            // address text as the destination.
                            if (s.equals("用高德地图导航")){
                                MapUtils.openGaoDeNavi(mContext,0.0,0.0,null,llA.latitude,llA.longitude,addressStr);
                            }else if (s.equals("用腾讯地图导航")){
                                MapUtils.openTencentMap(mContext,0.0,0.0,null,llA.latitude,llA.longitude,addressStr);
                            }else {
                                MapUtils.openBaiDuNavi(mContext,0.0,0.0,null,llA.latitude,llA.longitude,addressStr);
                            }
                        }
                    })
                    .show();

        }else {
            ToastUtils.showShort(CompanyAddressActivity.this,"手机上没有其他地图");
        }
    }

    /**
     * Receives results of the searches sent by checkLines on mSearch. Only the walking, transit
     * and driving callbacks do anything, and each turns every route line into one AddressStepsInfo
     * entry for the fragment.
     */
    OnGetRoutePlanResultListener onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            try {
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                // Strips a single trailing character when the city name contains 市 or 省 anywhere,
                // so "北京市" gives "北京". If the company address does not contain that short name,
                // the fragment shows the empty state instead of routes. A null city throws here
                // and ends in the catch below, which also shows the empty state.
                String city = poiInfo.city;
                String shortCity = "";
                if (city.contains("市") || city.contains("省")) {
                    shortCity = city.substring(0, city.length() - 1);
                } else {
                    shortCity = city;
                }
                if (!addressStr.contains(shortCity)) {
                    mfragment.setNullData();
                    return;
                }
                if (walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0) {
                    // 将此overlay 设置为 mBaiduMap 的标记点击监听
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // The overlay is only set as the marker-click handler and is never given the
                    // route data.
                    walkingSteps = new ArrayList<>();
                    for (WalkingRouteLine i : walkingRouteResult.getRouteLines()) {
                        AddressStepsInfo info = new AddressStepsInfo();
                        info.instructions = new ArrayList<>();
                        // Duration in seconds becomes hours and minutes, with leftover seconds
                        // dropped: 5400 gives h = 1 and "1小时30分钟", while 600 gives "10分钟".
                        int s = i.getDuration();
                        int h = s / 3600;
                        if (h == 0) {
                            info.times = s / 60 + "分钟";
                        } else {
                            info.times = h + "小时" + (s % 3600) / 60 + "分钟";
                        }
                        // Under 1000 m the distance stays in metres, so 850 gives "850米".
                        // Otherwise it is divided as a double, so 2500 gives "2.5公里".
                        if (i.getDistance() / 1000 == 0) {
                            info.distances = i.getDistance() + "米";
                        } else {
                            info.distances = (((double) i.getDistance()) / 1000.0) + "公里";
                        }
                        // Keeps the text before the first "路" of the start and end titles and puts
                        // "路" back, so a title of "中山路口" gives "中山路". A title without "路" is kept
                        // whole with "路" added.
                        String content = "途径" + i.getStarting().getTitle().split("路")[0] + "路" + "和" + i.getTerminal().getTitle().split("路")[0] + "路";
                        info.contents = content;
                        for (int j = 0; j < i.getAllStep().size(); j++) {
                            WalkingRouteLine.WalkingStep step = i.getAllStep().get(j);
                            info.instructions.add(step.getInstructions());
                        }
                        walkingSteps.add(info);
                    }
                } else {
                    if (mfragment != null) {
                        mfragment.setNullData();
                    }
                    return;
                }
                if (mfragment != null) {
                    mfragment.setLinesListData(walkingSteps);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mfragment != null) {
                    mfragment.setNullData();
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
            // A null or empty route list shows the empty state.
            if (transitRouteResult.getRouteLines() != null && transitRouteResult.getRouteLines().size() > 0) {
                // 将此overlay 设置为 mBaiduMap 的标记点击监听
                transitSteps = new ArrayList<>();
                mBaiduMap.setOnMarkerClickListener(overlay);
                for (TransitRouteLine i : transitRouteResult.getRouteLines()) {
                    AddressStepsInfo info = new AddressStepsInfo();
                    info.instructions = new ArrayList<>();
                    int s = i.getDuration();
                    int h = s / 3600;
                    if (h == 0) {
                        info.times = s / 60 + "分钟";
                    } else {
                        info.times = h + "小时" + (s % 3600) / 60 + "分钟";
                    }
                    // Integer division here, unlike the walking and driving branches, so 2500 m
                    // gives "2公里".
                    if (i.getDistance() / 1000 == 0) {
                        info.distances = i.getDistance() + "米";
                    } else {
                        info.distances = (i.getDistance() / 1000) + "公里";
                    }
                    // Collects the vehicle title of every step that has one, joined by "-", for
                    // example "A-B-"; the trailing dash is removed after the loop.
                    info.contents = "";
                    int walkMetres = 0;
                    for (int j = 0; j < i.getAllStep().size(); j++) {
                        String instructions = i.getAllStep().get(j).getInstructions();
                        info.instructions.add(instructions);
                        // Walking legs are summed from the instruction text. "步行1.2公里" adds 1200,
                        // and "步行350米" adds 350. The text between the markers must be a bare
                        // number, otherwise that leg is not counted.
                        if (instructions != null && instructions.contains("步行")) {
                            try {
                                if (instructions.contains("公里")) {
                                    String km = getInsideString(instructions, "步行", "公里");
                                    // The compound assignment narrows the product back to int, so
                                    // any fraction of a metre is dropped.
                                    walkMetres += Double.parseDouble(km) * 1000;
                                } else {
                                    // getInsideString returns an empty string when a marker is
                                    // missing, and parsing that throws NumberFormatException,
                                    // which the catch below swallows.
                                    String mi = getInsideString(i.getAllStep().get(j).getInstructions(), "步行", "米");
                                    walkMetres += Integer.parseInt(mi);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        VehicleInfo vehicleInfo = i.getAllStep().get(j).getVehicleInfo();
                        if (vehicleInfo != null) {
                            String title = vehicleInfo.getTitle();
                            if (title != null && !TextUtils.isEmpty(title)) {
                                info.contents += title + "-";
                            }
                        }
                    }
                    // Total walking length across all steps of this line, always in metres, for
                    // example "步行1550米".
                    info.walk_distances = "步行" + walkMetres + "米";
                    // 去掉末尾多余的 "-"
                    if (info.contents.length() > 0) {
                        info.contents = info.contents.substring(0, info.contents.length() - 1);
                    }
                    transitSteps.add(info);
                }
                // Unlike walking and driving, this callback has no outer try, so an exception
                // thrown while building the entries is not turned into the empty state.
                if (mfragment != null) {
                    mfragment.setLinesListData(transitSteps);
                }
            } else {
                if (mfragment != null) {
                    mfragment.setNullData();
                }
                return;
            }
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            try {

                // Driving callback; any exception is only logged here and does not call
                // setNullData.
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                    // 将此overlay 设置为 mBaiduMap 的标记点击监听
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    drivingSteps = new ArrayList<>();
                    for (DrivingRouteLine i : drivingRouteResult.getRouteLines()) {
                        AddressStepsInfo info = new AddressStepsInfo();
                        info.instructions = new ArrayList<>();
                        int s = i.getDuration();
                        int h = s / 3600;
                        if (h == 0) {
                            info.times = s / 60 + "分钟";
                        } else {
                            info.times = h + "小时" + (s % 3600) / 60 + "分钟";
                        }
                        if (i.getDistance() / 1000 == 0) {
                            info.distances = i.getDistance() + "米";
                        } else {
                            info.distances = (((double) i.getDistance()) / 1000.0) + "公里";
                        }
                        // A missing start or terminal node or title throws NullPointerException,
                        // which is caught so that road stays null and the text falls back below.
                        String startRoad = null;
                        String endRoad = null;
                        try {
                            startRoad = i.getStarting().getTitle().split("路")[0];
                        } catch (NullPointerException e) {
                        }
                        try {
                            endRoad = i.getTerminal().getTitle().split("路")[0];
                        } catch (NullPointerException e) {
                        }
                        String content = null;
                        // Picks the "via" text: "途径未知路段" with no road names, a single road when
                        // only one is known or both are the same, otherwise "X路和Y路".
                        if (startRoad == null && endRoad == null) {
                            content = "途径未知路段";
                        } else if (startRoad != null && endRoad == null) {
                            content = "途径" + startRoad + "路";
                        } else if (startRoad == null && endRoad != null) {
                            content = "途径" + endRoad + "路";
                        } else if (startRoad.equals(endRoad)) {
                            content = "途径" + endRoad + "路";
                        } else {
                            content = "途径" + startRoad + "路" + "和" + endRoad + "路";
                        }
                        // One entry per driving line, in the order the search returned them.
                        info.contents = content;
                        for (int j = 0; j < i.getAllStep().size(); j++) {
                            DrivingRouteLine.DrivingStep step = i.getAllStep().get(j);
                            info.instructions.add(step.getInstructions());
                        }
                        drivingSteps.add(info);
                    }
                } else {
                    if (mfragment != null) {
                        mfragment.setNullData();
                    }
                    return;
                }
                if (mfragment != null) {
                    mfragment.setLinesListData(drivingSteps);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    /**
     * Receives the forward geocode of the company address sent from onReceiveLocation. A missing
     * result or location is ignored; any error code returns.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.getLocation() == null) {

            } else {
                // Repeats the null check; the new part is the error-code check.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                double lantitude = result.getLocation().latitude;
                double longtitude = result.getLocation().longitude;
                // Stores the company position for re-centring, route markers and the navigation
                // picker.
                llA = new LatLng(lantitude, longtitude);
                // The company marker is centred on the point, drawn above other overlays and made
                // draggable; the map then centres on it at zoom 14.
                MarkerOptions ooA = new MarkerOptions().anchor(0.5f, 0.5f).position(llA)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)).zIndex(10).draggable(true);
                mBaiduMap.addOverlay(ooA);
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llA).zoom(14).build());
                mBaiduMap.setMapStatus(update);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        }
    };

    /**
     * true builds a new fragment each time, hides the map container and adds the fragment to
     * R.id.fragment. false shows the container again and removes the current mfragment, which must
     * already have been set by an earlier call with true.
     */
    public void LinesFragmentManager(boolean hasShow) {
        if (hasShow) {
            mfragment = new CompanyAddressLinesFragment();
            container.setVisibility(View.GONE);
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.fragment, mfragment);
            fragmentTransaction.commit();
        } else {
            container.setVisibility(View.VISIBLE);
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(mfragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Lets the fragment read the current route start place.
     */
    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    /**
     * Makes a point picked on the map the route start and redraws both markers.
     */
    public void setNewLocation(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
        isNewLocation = true;
        resetLocationInMap();
    }

    /**
     * Returns to the first location fix as the route start. If no fix has yet passed the address
     * check, oldPoiInfo is null and resetLocationInMap will throw.
     */
    public void setOldLocation() {
        this.poiInfo = oldPoiInfo;
        isNewLocation = false;
        resetLocationInMap();
    }

    /**
     * Fills the fragment's two address labels, so mfragment must be attached. The user side reads
     * "地图上选择的点" for a picked point or "我的位置" for the device fix; isExchange decides which label
     * gets it and which gets the company address.
     */
    public void setTextViewData() {
        if (isExchange) {
            mfragment.tv_company_address.setText(isNewLocation ? "地图上选择的点" : "我的位置");
            mfragment.tv_my_address.setText(addressStr);
        } else {
            mfragment.tv_my_address.setText(isNewLocation ? "地图上选择的点" : "我的位置");
            mfragment.tv_company_address.setText(addressStr);
        }
    }

    /**
     * Rebuilds the map from scratch: myLatLng follows poiInfo, all overlays are cleared, and two
     * markers are drawn. With isExchange the location icon goes on the company and the company
     * marker on the user's place. The camera always centres on the company-marker position at zoom
     * 14. Requires poiInfo to be non-null.
     */
    public void resetLocationInMap() {
        myLatLng = poiInfo.location;
        mBaiduMap.clear();
        BitmapDescriptor bitmap_location = BitmapDescriptorFactory.fromResource(R.drawable.mylocation);
        MarkerOptions option_location = new MarkerOptions().position(isExchange ? llA : myLatLng).icon(bitmap_location);
        mBaiduMap.addOverlay(option_location);
        MarkerOptions ooA = new MarkerOptions().anchor(0.5f, 0.5f).position(isExchange ? myLatLng : llA)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)).zIndex(10).draggable(true);
        mBaiduMap.addOverlay(ooA);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(isExchange ? myLatLng : llA).zoom(14).build());
        mBaiduMap.setMapStatus(update);
    }

    /**
     * Sends one route search: checkpoint 0 is transit, 1 driving, any other value walking. Both
     * ends are given by city and place name rather than coordinates, from the intent's city and
     * address and from poiInfo. The route runs from poiInfo to the company, or the other way when
     * isExchange is set. Results come back later through onGetRoutePlanResultListener.
     */
    public void checkLines(int checkpoint) {
        enNode = PlanNode.withCityNameAndPlaceName(city, addressStr);
        stNode = PlanNode.withCityNameAndPlaceName(poiInfo.city, poiInfo.address);
        if (!isExchange) {
            if (checkpoint == 0) {
                // The transit search is given "全国" as its city.
                mSearch.transitSearch((new TransitRoutePlanOption()).from(stNode).to(enNode).city("全国"));
            } else if (checkpoint == 1) {
                mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
            } else {
                mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
            }
        } else {
            if (checkpoint == 0) {
                mSearch.transitSearch((new TransitRoutePlanOption()).from(enNode).to(stNode).city("全国"));
            } else if (checkpoint == 1) {
                mSearch.drivingSearch((new DrivingRoutePlanOption()).from(enNode).to(stNode));
            } else {
                mSearch.walkingSearch((new WalkingRoutePlanOption()).from(enNode).to(stNode));
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Configures a high-accuracy fix in bd09ll coordinates, so the LatLng values match this map.
     * The fix includes an address, a location description, nearby POIs and the device heading. It
     * also registers the route and geocode listeners, so it must run before any search or geocode
     * is sent.
     */
    private void initLocation() {
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix on each start rather than periodic updates;
        // onStart and onResume call start again.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        // 可选，设置是否使用gps
        option.setOpenGps(true);
        // 可选，设置是否当GPS有效时输出GPS结果
        option.setLocationNotify(false);
        // 可选，设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);// 可选，是否需要地址描述
        option.setIsNeedLocationPoiList(true);// 可选，是否需要周边POI信息
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        option.setPriority(LocationClientOption.GpsFirst);
        mLocationClient.setLocOption(option);
        // The map's own my-location layer follows the device with the default icon, next to the
        // marker drawn by hand.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true,
                null));
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);
        mCoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * 定位监听，收到新位置时在地图上标出当前位置，并解析公司地址
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // After onDestroy mMapView is null, so late fixes are dropped here.
            if (location == null || mMapView == null) {
                return;
            } else {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                // A fix whose latitude and longitude equal the last accepted one returns early;
                // nothing is drawn or geocoded again.
                if (lastLocation != null) {
                    if (lastLocation.getLatitude() == location.getLatitude()
                            && lastLocation.getLongitude() == location.getLongitude()) {
                        Log.d("map", "same location, skip refresh");
                        return;
                    }
                }
            }
            // Only the first usable fix sets the route start. Later fixes skip this block, so
            // poiInfo, myLatLng and lastLocation keep the first accepted values.
            if (poiInfo == null) {
                poiInfo = new PoiInfo();
                poiInfo.name = location.getAddress().address;
                poiInfo.address = location.getAddress().address;
                poiInfo.city = location.getCity();
                poiInfo.location = new LatLng(location.getLatitude(), location.getLongitude());
                oldPoiInfo = poiInfo;
                String addr = location.getAddress().address;
                // A fix without an address text is rejected: a toast is shown and poiInfo is reset
                // to null, so the next fix tries again.
                if (addr == null || "".equals(addr)) {
                    Toast.makeText(mContext, R.string.get_loc_failed,
                            Toast.LENGTH_SHORT).show();
                    poiInfo = null;
                    oldPoiInfo = null;
                    return;
                }

                lastLocation = location;
                // The map is cleared only when the first fix is accepted; later fixes add markers
                // on top.
                mBaiduMap.clear();
                mCurrentLantitude = lastLocation.getLatitude();
                mCurrentLongitude = lastLocation.getLongitude();


                myLatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
            }
            //点亮位置
            BitmapDescriptor bitmap_location = BitmapDescriptorFactory.fromResource(R.drawable.mylocation);
            MarkerOptions option_location = new MarkerOptions().position(myLatLng).icon(bitmap_location);
            mBaiduMap.addOverlay(option_location);
            mCoder.geocode(new GeoCodeOption().city(city).address(addressStr));
            Log.e(">>>>>>>", mCurrentLantitude + "," + mCurrentLongitude);
        }
    }

    /**
     * Returns the text between the first a and the first b in content, for example "350" from
     * "步行350米". Returns "" when either marker is missing. The first b must come after the first a.
     */
    public String getInsideString(String content, String a, String b) {
        if (content.indexOf(a) < 0) {
            return "";
        }
        if (content.indexOf(b) < 0) {
            return "";
        }
        return content.substring(content.indexOf(a) + a.length(), content.indexOf(b));
    }

    @Override
    protected void onStart() {
        mBaiduMap.setMyLocationEnabled(true);
        // The check keeps start from being called on a client that is already running.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMapView is set to null after being destroyed, which the location listener checks to
        // drop later fixes.
        mMapView.onDestroy();
        mMapView = null;
        mCoder.destroy();
        mSearch.destroy();
    }

    @Override
    protected void onStop() {
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        super.onStop();
    }

    /**
     * Resumes map rendering and asks for a new fix every time the activity comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mLocationClient.stop();
    }

    /**
     * Returning true has this activity registered on the event bus by the base class.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Runs on the main thread for each AddressLocationEvent posted while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressLocationEvent event) {

    }

}
