/*
 * Shows the user's location and nearby companies using Baidu location and POI search. initData
 * reads starting coordinates from string extras, wires the view to ClientAddressControl, requests
 * one location fix and, when coordinates were given, searches right away. Each accepted fix may
 * update the coordinates and starts a new search. POI results fill nearList, and a message to
 * mHandler hands them to the controller on the main thread. A MoveMapAddressEvent or
 * SearchAddressEvent closes the screen, and onDestroy releases EventBus and the location client.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.AgainLocationEvent;
import com.lorderel.contactsapp.module.Event.common.MoveMapAddressEvent;
import com.lorderel.contactsapp.module.Event.common.SearchAddressEvent;
import com.lorderel.contactsapp.module.work.controller.ClientAddressControl;
import com.lorderel.contactsapp.module.work.view.ClientAddressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定位 & 查看地图
 */
@SuppressWarnings("ALL")
public class ClientAddressActivity extends CommonActivity implements BDLocationListener,OnGetPoiSearchResultListener {

	private ClientAddressActivity mContext;
	private ClientAddressView mClientAddressView;

	private ClientAddressControl clientAddressControl;


	/**
	 * 百度定位
	 */
	public LocationClient mLocClient;
	private LocationClientOption option;
	public BDLocation lastLocation;

	public double mCurrentLantitude;//纬度
	public double mCurrentLongitude;//经度
	/**
	 * Radius in metres for searchNeayBy; a value of 0 falls back to 20000 there.
	 */
	public int radius = 20000;//默认20km内搜索相关企业

	private PoiSearch mPoiSearch;
	public List<PoiInfo> nearList = new ArrayList<PoiInfo>();//附近的企业
	/**
	 * When true, location fixes do not replace the coordinates that the caller passed in.
	 */
	public boolean isFirst;
	private String myLocation;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Initialises the map SDK before super.onCreate runs, so it is ready before anything the
		// base class does.
		SDKInitializer.initialize(getApplicationContext());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_client_address;
	}

	@Override
	protected boolean isBindEventBusHere() {
		// Returns false because this class registers with EventBus itself in initData and
		// unregisters in onDestroy.
		return false;
	}

	/**
	 * Created while the activity is constructed, so it runs on the main thread; search results
	 * from the POI callback reach the UI through it.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				// An empty list shows the network-error toast. Otherwise location updates stop,
				// and the list and coordinates go to the controller.
				if(nearList == null || nearList.size() <= 0){
					Toast toast = Toast.makeText(mContext,"网络异常，获取列表失败，请检查网络设置",Toast.LENGTH_SHORT);
					toast.show();
					VdsAgent.showToast(toast);
				}else{
					mLocClient.stop();
					clientAddressControl.setNearList(nearList);
					clientAddressControl.setmCurrentLantitude(mCurrentLantitude);
					clientAddressControl.setmCurrentLongitude(mCurrentLongitude);
					clientAddressControl.setDatas(nearList);
				}

			}
		}
	};

	@Override
	@Instrumented
	public void onReceiveLocation(BDLocation location) {
		VdsAgent.onReceiveLocation(this, location);
		System.out.println("重新定位");
		if (location == null) {
			return ;
		}
		Log.d("map", "On location change received:"+ location);
		Log.d("map", "addr:" + location.getAddrStr());
		// lastLocation is only set when isFirst is false, so this duplicate-fix check can only
		// skip fixes in that mode.
		if (lastLocation != null) {
			if (lastLocation.getLatitude() == location.getLatitude()
					&& lastLocation.getLongitude() == location.getLongitude()) {
				Log.d("map", "same location, skip refresh");
				mLocClient.stop();
				return;
			}
		}
		String locationAddress = location.getAddress().address;
		if(locationAddress!=null&&!"".equals(locationAddress)){
			// With isFirst true the fix is not stored, so the search below still uses the caller's
			// coordinates.
			if(!isFirst){
				this.lastLocation=location;
				mCurrentLantitude = lastLocation.getLatitude();
				mCurrentLongitude = lastLocation.getLongitude();
				myLocation=lastLocation.getAddrStr();
				mClientAddressView.tvMyLocation.setText(myLocation);
				EventBus.getDefault().post(new AgainLocationEvent(myLocation,mCurrentLantitude,mCurrentLongitude));
			}

			// The search runs on a new thread; its results arrive in onGetPoiResult.
			new Thread(new Runnable() {
				@Override
				public void run() {
					searchNeayBy();
				}
			}).start();
		}else{
			Toast toast = Toast.makeText(mContext, R.string.get_loc_failed,Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
		}
	}

	/**
	 * Builds a search for the keyword "企业", nearest first, around the current coordinates; with
	 * radius 20000 it covers 20 km.
	 */
	private void searchNeayBy(){
		PoiNearbySearchOption nearOption = new PoiNearbySearchOption();
		nearOption.keyword("企业");
		nearOption.sortType(PoiSortType.distance_from_near_to_far);
		nearOption.location(new LatLng(mCurrentLantitude,mCurrentLongitude));
		if(radius != 0){
			nearOption.radius(radius);// 检索半径，单位是米
		}else{
			nearOption.radius(20000);// 检索半径，单位是米
		}

		// Asks for a page of 3 results, so at most 3 companies come back per search.
		nearOption.pageCapacity(3);
		System.out.println("mCurrentLantitude"+mCurrentLantitude);
		System.out.println("mCurrentLongitude"+mCurrentLongitude);
		mPoiSearch.searchNearby(nearOption);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MoveMapAddressEvent event){
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SearchAddressEvent event){
		finish();
	}


	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
	}

	@Override
	protected void initData() {
		mContext=this;
		Intent intent=this.getIntent();
		// Both extras must be numeric strings; a missing one makes parseDouble throw and stops
		// initData.
		mCurrentLantitude=Double.parseDouble(intent.getStringExtra("mCurrentLantitude"));
		mCurrentLongitude=Double.parseDouble(intent.getStringExtra("mCurrentLongitude"));
		String address=intent.getStringExtra("address");
		mClientAddressView=(ClientAddressView)findViewById(R.id.client_address_view);
		mClientAddressView.initModule();
		mClientAddressView.tvMyLocation.setText(address);
		clientAddressControl=new ClientAddressControl(mContext,mClientAddressView);
		mClientAddressView.setListener(clientAddressControl);
		mClientAddressView.setClickItemListener(clientAddressControl);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(this);
		option = new LocationClientOption();
		option.setCoorType("bd09ll");//设置定位结果类型
		// A span of 0 asks for a single fix rather than repeated updates.
		option.setScanSpan(0);//设置发起定位请求的间隔时间
		option.setAddrType("all");
		option.setPriority(LocationClientOption.GpsFirst);
		mLocClient.setLocOption(option);
		if(mLocClient != null && !mLocClient.isStarted()){
			mLocClient.start();
			// The first fix keeps coordinates the caller gave; without them it supplies them.
			isFirst = mCurrentLantitude != 0 && mCurrentLongitude != 0;
		}
		clientAddressControl.setmLocClient(mLocClient);
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		EventBus.getDefault().register(this);
		// Coordinates from the caller are searched at once, without waiting for a location fix.
		if(mCurrentLantitude!=0&&mCurrentLongitude!=0){
			new Thread(new Runnable() {
				@Override
				public void run() {
					searchNeayBy();
				}
			}).start();
		}
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// A null result only shows a toast; nearList and the handler are left untouched.
		if (poiResult == null) {
			Toast toast =  Toast.makeText( mContext, R.string.not_search_near_company,Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
		}else{
			// The list is emptied before refilling. An empty result still sends the message, so the
			// handler shows the error toast.
			nearList.clear();
			List<PoiInfo> nearList2 = poiResult.getAllPoi();
			if(nearList2 != null && nearList2.size() > 0){
				nearList.addAll(nearList2);
				option.setOpenGps(false);
			}
			// The message moves the result onto the main thread, where mHandler reads nearList.
			Message msg = new Message();
			msg.what = 0;
			mHandler.sendMessage(msg);

		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The listener is removed before stopping, so no late fix reaches a destroyed activity.
		if (mLocClient != null) {
			mLocClient.unRegisterLocationListener(this);
			mLocClient.stop();
		}
	}

}
