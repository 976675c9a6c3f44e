/*
 * Shows one route between two addresses on a map, with a pager of route steps beneath it. Intent
 * extras supply both endpoints, the travel mode, the starting step and the step list, and initData
 * builds one fragment and one indicator dot per step and opens the pager at the given step. Each
 * selected page, and each accepted location fix, refreshes the step text and dots and sends a new
 * route request, whose asynchronous result is drawn as a map overlay. Flings on the detail panel
 * page through steps or animate the panel between two heights. The lifecycle methods start and
 * stop the map view and location client in step with the activity.
 */
package com.lorderel.contactsapp.module.search.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.StatusBarUtil;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.comview.overlayutil.DrivingRouteOverlay;
import com.lorderel.contactsapp.comview.overlayutil.TransitRouteOverlay;
import com.lorderel.contactsapp.comview.overlayutil.WalkingRouteOverlay;
import com.lorderel.contactsapp.module.search.fragment.AddressLinesStepFragment;
import com.lorderel.contactsapp.module.search.model.AddressStepsInfo;
import com.lorderel.contactsapp.tools.MassTransitRouteOverlay;

import java.util.ArrayList;
import java.util.List;

public class CompanyAddressLinesStepActivity extends CommonActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener,View.OnTouchListener, GestureDetector.OnGestureListener {

    private BaiduMap mBaiduMap;


    /**
     * Created in initData, started in onResume and stopped in onPause and onStop, so it runs only
     * while the activity is resumed.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListenner();

    private CompanyAddressLinesStepActivity mContext;

    private LocationClientOption option;
    public MapView mMapView;

    private PoiInfo poiInfo;

    private LinearLayout backLayout;

    public String city;
    public String addressStr;
    public String mycity;
    public String myaddress;

    /**
     * Last accepted fix; a new fix with exactly the same latitude and longitude is ignored so the
     * route is not requested again.
     */
    public BDLocation lastLocation;
    public double mCurrentLantitude;
    public double mCurrentLongitude;

    private LatLng myLatLng;//当前位置
    /**
     * Travel mode read from the intent: 0 requests a transit route, 1 a driving route, any other
     * value a walking route; it is also passed to each step fragment.
     */
    public int type=0;
    /**
     * Index of the current step page; it is also used as the route line index when a route result
     * is drawn, and must stay within allSteps for setLinesData.
     */
    public int position=0;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * One indicator dot per step, in step order; setLinesData rebuilds it together with the views
     * in mLinearLayout.
     */
    List<ImageView> dotsList=new ArrayList<>();

    private LinearLayout mLinearLayout;

    /**
     * Replaced in initData by the serialized intent extra; initData loops over it without a null
     * check, so the caller has to pass a list.
     */
    public List<AddressStepsInfo> allSteps= new ArrayList<>();
    private LinearLayout container;
    private RelativeLayout container2;
    private TextView tv_line_content,tv_line_detail;
    private TextView tv;
    /**
     * When false the route runs from the mycity/myaddress place to the city/address place; when
     * true the two ends are swapped.
     */
    public boolean isExchange;
    /**
     * Created in initLocation and destroyed in onDestroy; its results go to
     * onGetRoutePlanResultListener.
     */
    private RoutePlanSearch mSearch;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_address_lines_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK has to be initialized before a MapView is created, so this runs ahead of the
        // superclass creation step.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mContext=this;
        // Missing string extras stay null and missing ints default to 0, so a launch without
        // extras asks for a transit route and opens the first step.
        city=getIntent().getStringExtra("city");
        addressStr=getIntent().getStringExtra("address");
        mycity=getIntent().getStringExtra("mycity");
        myaddress=getIntent().getStringExtra("myaddress");
        type=getIntent().getIntExtra("type",0);
        position=getIntent().getIntExtra("position",0);
        isExchange=getIntent().getBooleanExtra("isExchange",false);
        allSteps= (List<AddressStepsInfo>) getIntent().getSerializableExtra("allSteps");
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        // mMapView is assigned in initView, so this depends on initView having run first;
        // initLocation below needs both the map and the location client.
        mBaiduMap = mMapView.getMap();
        initLocation();
        // Fills the step text and dots before the pager has an adapter; it reads allSteps at
        // position, so position has to be a valid index here.
        setLinesData();
        fragments=new ArrayList<>();
        // One fragment per step, in list order, so page i shows step i.
        for(AddressStepsInfo info:allSteps){
            fragments.add(AddressLinesStepFragment.getInstance(type,info.instructions));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The page change listener is added after this call, so opening on the starting step does
        // not trigger a route request from it.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The field is stored first because setLinesData and the route handlers both read
                // it.
                CompanyAddressLinesStepActivity.this.position = position;
                setLinesData();
                setNewLines();

                // Restyles each dot after setLinesData has rebuilt them; for a valid page index
                // the modulo leaves the value unchanged, e.g. page 2 of 4 gives 2 % 4 = 2, so dot
                // 2 turns blue and the rest gray, each 18 by 18 px with 10 px side margins.
                for (int i = 0; i < allSteps.size(); i++) {

                    LinearLayout.LayoutParams params;
                    if (i == CompanyAddressLinesStepActivity.this.position % allSteps.size()) {
                        dotsList.get(i).setImageResource(R.drawable.shape_adress_blue_circle);
                        params = new LinearLayout.LayoutParams(18, 18);
                        dotsList.get(i).setLayoutParams(params);

                    } else {
                        dotsList.get(i).setImageResource(R.drawable.shape_adress_gray_circle);
                        params = new LinearLayout.LayoutParams(18, 18);
                    }
                    params.setMargins(10, 0, 10, 0);
                    dotsList.get(i).setLayoutParams(params);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the current step's text and rebuilds the row of dots, and a null list leaves the views
     * untouched. The detail line joins distance and time with a bar and appends the walking
     * distance only when one is present, giving distances|times|walk_distances. With three steps
     * and position 1 the dots come out gray, blue, gray.
     */
    private void setLinesData() {
        if(allSteps!=null){
            AddressStepsInfo addressStepsInfo=allSteps.get(position);
            tv_line_content.setText(addressStepsInfo.contents);
            if(TextUtils.isEmpty(addressStepsInfo.walk_distances)){
                tv_line_detail.setText(addressStepsInfo.distances+"|"+addressStepsInfo.times);
            }else {
                tv_line_detail.setText(addressStepsInfo.distances+"|"+addressStepsInfo.times+"|"+addressStepsInfo.walk_distances);
            }
            // Clearing both the list and the layout keeps dotsList index-aligned with the views,
            // so the pager listener can address dot i directly.
            dotsList.clear();
            mLinearLayout.removeAllViews();
            for (int i = 0; i< allSteps.size(); i++) {
                ImageView dot=new ImageView(CompanyAddressLinesStepActivity.this);
                LinearLayout.LayoutParams params;
                if (i == CompanyAddressLinesStepActivity.this.position) {
                    dot.setImageResource(R.drawable.shape_adress_blue_circle);
                    params = new LinearLayout.LayoutParams(18, 18);
                } else {
                    dot.setImageResource(R.drawable.shape_adress_gray_circle);
                    params = new LinearLayout.LayoutParams(18, 18);
                }
                params.setMargins(10, 0, 10, 0);
                mLinearLayout.addView(dot, params);
                dotsList.add(dot);
            }
        }
    }

    @Override
    protected void initView() {
        // Finds the views that initData later uses, and routes clicks on the back button and the
        // toggle text, and touches on the detail panel, to this activity.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        mMapView = (MapView) findViewById(R.id.mapview_location);
        backLayout= (LinearLayout) findViewById(R.id.iv_back);
        viewPager= (ViewPager) findViewById(R.id.view_pager);
        container= (LinearLayout) findViewById(R.id.container);
        container2= (RelativeLayout) findViewById(R.id.container_detail);
        tv_line_content= (TextView) findViewById(R.id.tv_line_content);
        tv_line_detail= (TextView) findViewById(R.id.tv_line_detail);
        tv= (TextView) findViewById(R.id.tv);
        mLinearLayout= (LinearLayout) findViewById(R.id.banner_image_layout_ll);
        backLayout.setOnClickListener(this);
        // Touches on the detail panel go to onTouch, which hands them to the gesture detector that
        // drives paging and the panel height.
        container2.setOnTouchListener(this);
        tv.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Back closes the screen; the tv label toggles the panel between its tall and short
        // heights according to isShow.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv:
                if(isShow){
                    hideBottomLayout();
                }else {
                    showBottomLayout();
                }
                break;
        }
    }

    /**
     * Configures a high-accuracy, GPS-first fix in bd09ll coordinates with address and place
     * details, enables the map's location layer without zoom controls, and creates the route
     * searcher. The client is only configured here; onResume starts it.
     */
    private void initLocation() {

        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix per start instead of periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setNeedDeviceDirect(true);
        option.setPriority(LocationClientOption.GpsFirst);
        mLocationClient.setLocOption(option);


        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);

        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        @Instrumented
        public void onReceiveLocation(BDLocation location) {
            VdsAgent.onReceiveLocation(this, location);
            //Receive Location
            if (location == null || mMapView == null) {
                return;
            }
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            if (lastLocation != null) {
                if (lastLocation.getLatitude() == location.getLatitude()
                        && lastLocation.getLongitude() == location.getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                    return;
                }
            }
            String addressName = location.getAddress().address;
            if (addressName != null && !"".equals(addressName)) {
                lastLocation = location;
                mBaiduMap.clear();
                mCurrentLantitude = lastLocation.getLatitude();
                mCurrentLongitude = lastLocation.getLongitude();
                myLatLng=new LatLng(mCurrentLantitude,mCurrentLongitude);

                poiInfo=new PoiInfo();
                poiInfo.name=location.getAddress().address;
                poiInfo.address=location.getAddress().address;
                poiInfo.city=location.getCity();
                // The route request is built from the city and address strings of the intent, so a
                // fix triggers a refresh without changing the endpoints.
                setNewLines();
                Log.e(">>>>>>>",mCurrentLantitude+","+mCurrentLongitude);
            } else {
                Toast toast = Toast.makeText(mContext, R.string.get_loc_failed, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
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
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Each handler draws the route line at index position, the current step page, not a route
     * choice. An index past the returned lines leaves the map as it was.
     */
    OnGetRoutePlanResultListener onGetRoutePlanResultListener=new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            try {
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                if (walkingRouteResult.getRouteLines().size() > position) {
                    // The map is cleared only once a line exists to draw, which removes any
                    // earlier overlay; the new overlay then handles marker clicks.
                    mBaiduMap.clear();
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    WalkingRouteLine line=null;
                    line = walkingRouteResult.getRouteLines().get(position);
                    overlay.setData(line);
                    overlay.addToMap();
                    // Fits the camera to the drawn line.
                    overlay.zoomToSpan();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            try {
                TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
                // Transit results are null-checked before the size check; with no lines at this
                // index nothing is cleared or drawn.
                if (transitRouteResult.getRouteLines() != null&&transitRouteResult.getRouteLines().size()>position) {
                    mBaiduMap.clear();
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    TransitRouteLine line=null;

                    line = transitRouteResult.getRouteLines().get(position );
                    overlay.setData(line);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            try {
                MassTransitRouteOverlay overlay = new MassTransitRouteOverlay(mBaiduMap);
                if (massTransitRouteResult.getRouteLines() != null&&massTransitRouteResult.getRouteLines().size()>position) {
                    mBaiduMap.clear();
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    MassTransitRouteLine line=null;

                    line = massTransitRouteResult.getRouteLines().get(position );
                    overlay.setData(line);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            try {
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                if (drivingRouteResult.getRouteLines().size() > position) {
                    mBaiduMap.clear();
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    DrivingRouteLine line=null;
                    line =drivingRouteResult.getRouteLines().get(position );
                    overlay.setData(line);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Indoor and biking results are ignored; setNewLines never requests either kind.
        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    @Override
    protected void onDestroy() {
        // Tears down the map and route searcher; nulling mMapView makes a late location callback
        // return early.
        super.onDestroy();
        mMapView.onDestroy();
        mMapView = null;
        mSearch.destroy();
    }

    @Override
    protected void onStop() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        // Starting the client here asks for a fresh fix on every resume, which leads to a route
        // refresh unless the position is unchanged.
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();//在activity执行onPause时必须调用mMapView. onPause ()
        // The map view follows the activity's pause, and location is stopped while paused.
        mMapView.onPause();
        mLocationClient.stop();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The return values of these detector callbacks are not used, since onTouch consumes every
        // event regardless.
        return false;
    }
    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
        // Horizontal distance is tested first, so a diagonal fling that moves more than 100 px
        // sideways pages instead of resizing the panel. Moving left by more than 100 px, e.g. from
        // x 400 to x 250, goes to the next page unless already on the last; moving right goes back
        // one page. Otherwise an upward move over 30 px expands the panel and a downward move over
        // 30 px collapses it.
        if (e1.getX() - e2.getX() > 100) {
            if(fragments!=null){
            if (viewPager.getCurrentItem() < fragments.size() -1) {

                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            }
        }else if(e2.getX() - e1.getX() > 100){
            // A right fling longer than 200 px on the first page is ignored when there are other
            // pages; shorter right flings, and the single-page case, call setCurrentItem with the
            // current index minus one.
            if(e2.getX() - e1.getX() > 200){
                if (viewPager.getCurrentItem() ==0 &&fragments.size()>1) {
                    // already on the first page, nothing to go back to
                }else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }

        }else if(e1.getY() - e2.getY() > 30  ){
            if(!isShow){
                showBottomLayout();
            }
        }else if(e2.getY() - e1.getY() > 30  ){
            if(isShow) {
                hideBottomLayout();
            }
        }

        return false;
    }

    private void showBottomLayout() {//TypeEvaluator 就是告诉属性动画如何从初始值过渡到结束值
        // Animates the container from 130 dp to 260 dp over 300 ms, which at a density of 2.0 is
        // 260 px to 520 px. isShow is set as the animation starts, so a toggle during those 300 ms
        // runs the reverse animation from the fixed tall height.
        HeightEvaluator evaluator=new HeightEvaluator();
        int height =(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260,getResources().getDisplayMetrics());
        int height2 =(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130,getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params1=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height2);
        ViewGroup.LayoutParams params2=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        // The animator sets the container's layoutParams property on each frame to the value from
        // HeightEvaluator, and setting it is what makes the layout resize.
        ObjectAnimator animator=ObjectAnimator.ofObject(container,"layoutParams",evaluator,params1,params2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(300);
        animatorSet.start();
        isShow=true;
    }

    private void hideBottomLayout() {
        // Reverse of showBottomLayout: 260 dp down to 130 dp over 300 ms, with isShow cleared as
        // the animation starts.
        HeightEvaluator evaluator=new HeightEvaluator();
        int height =(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260,getResources().getDisplayMetrics());
        int height2 =(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130,getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params1=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        ViewGroup.LayoutParams params2=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height2);
        ObjectAnimator animator=ObjectAnimator.ofObject(container,"layoutParams",evaluator,params1,params2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(300);
        animatorSet.start();
        isShow=false;
    }

    //自定义动画
    class HeightEvaluator implements TypeEvaluator<ViewGroup.LayoutParams> {
        //三个参数fraction,开始执行的点到结束执行的点的百分比,startValue，顾名思义，开始值，endValue结束值
        @Override
        public ViewGroup.LayoutParams evaluate(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
            // Interpolates the height linearly and writes it into the container's own LayoutParams
            // object, keeping its other fields; the start and end objects only supply heights.
            // With heights of 260 and 520 px, a fraction of 0.25 gives 260 + 0.25 × 260 = 325.
            ViewGroup.LayoutParams params= container.getLayoutParams();
            int height=(int)(startValue.height+fraction*(endValue.height-startValue.height));
            params.height=height;
            return params;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true claims the whole touch sequence from its first down event, so the
        // detector also receives the move and up events it needs to report a fling.
        detector.onTouchEvent(event);
        return true;
    }
    /**
     * Created during construction with this activity as its listener, before any touch can reach
     * onTouch.
     */
    private GestureDetector detector=new GestureDetector(this);

    /**
     * Starts true, so the first tap on the toggle text collapses the panel.
     */
    boolean isShow=true;

    //重置地图
    private void setNewLines() {

        // stNode is the place from the city and address extras and enNode the one from mycity and
        // myaddress. Without isExchange the search goes from enNode to stNode, otherwise the other
        // way, and type picks transit, driving or walking. The search is asynchronous, and
        // onGetRoutePlanResultListener draws its result using the current position.
        PlanNode stNode = PlanNode.withCityNameAndPlaceName(city, addressStr);
        PlanNode enNode = PlanNode.withCityNameAndPlaceName(mycity, myaddress );
        if(!isExchange){
            if(type==0){
                // A transit search also takes a city; here a fixed nationwide city string is given
                // instead of either endpoint's city.
                mSearch.transitSearch((new TransitRoutePlanOption())
                        .from(enNode)
                        .to(stNode)
                        .city("全国"));
            }else if(type==1){
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(enNode)
                        .to(stNode)
                );
            }else {
                mSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(enNode)
                        .to(stNode));
            }

        }else {
            if(type==0){
                mSearch.transitSearch((new TransitRoutePlanOption())
                        .from(stNode)
                        .to(enNode)
                        .city("全国"));
            }else if(type==1){
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode)
                        .to(enNode)
                );
            }else {
                mSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode)
                        .to(enNode));
            }; }
    }

}
