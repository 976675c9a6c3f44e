/*
 * Runs the first, country-level step of the region picker and also makes a location request to
 * show the current country. initData styles the status bar, registers on the EventBus, builds the
 * view and CustomCountryController, and only then starts location. Fixes arrive in
 * onReceiveLocation, which writes the country into tvCustomCountry and skips a fix that matches
 * the static lastLocation. Any CustomAdrEvent finishes the screen. onDestroy unregisters, clears
 * lastLocation and stops the location client.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.work.controller.CustomCountryController;
import com.lorderel.contactsapp.module.work.view.CustomCountryView;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomCountryActivity extends CommonActivity implements BDLocationListener {

    private CustomCountryView llCustomCountryView;
    private CustomCountryController customCountryController;
    private CustomCountryActivity mContext;
    private final String mPageName = "CustomCountryActivity";
    private LocationClientOption option;
    private LocationClient mLocClient;


    /**
     * Requests "bd09ll" coordinates, full address details (which getCountry reads below) and
     * GPS-first priority. A scan span of 0 asks for a single fix rather than periodic updates.
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);
        option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setAddrType("all");
        option.setPriority(LocationClientOption.GpsFirst);
        mLocClient.setLocOption(option);
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    /**
     * Static, so it is shared by all instances and outlives one activity until onDestroy resets
     * it.
     */
    static BDLocation lastLocation = null;

    @Override
    @Instrumented
    public void onReceiveLocation(BDLocation location) {
        VdsAgent.onReceiveLocation(this, location);
        // A null fix shows a failure message in the country field and leaves lastLocation
        // unchanged, so the next real fix is never skipped.
        if (location == null) {
            llCustomCountryView.tvCustomCountry.setText("定位失败");
            return;
        }
        Log.d("map", "On location change received:" + location);
        Log.d("map", "addr:" + location.getAddrStr());
        // Compares with exact double equality. A fix at the same latitude and longitude as the
        // previous one returns without touching the text, while any difference in either value
        // updates it.
        if (lastLocation != null) {
            if (lastLocation.getLatitude() == location
                    .getLatitude()
                    && lastLocation.getLongitude() == location
                    .getLongitude()) {
                Log.d("map", "same location, skip refresh");
                return;
            }
        }
        lastLocation = location;
        String country = lastLocation.getCountry();
        llCustomCountryView.tvCustomCountry.setText(country);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false because this screen registers itself in initData and unregisters in
        // onDestroy.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Reset so the next instance has no previous fix and always displays its first result.
        lastLocation = null;
        // option is created in initLocation, which initData always calls.
        option.setOpenGps(false);
        //销毁定位
        if (mLocClient != null) {
            // The listener is removed before stopping, so no callback writes to the view of a
            // destroyed screen.
            mLocClient.unRegisterLocationListener(CustomCountryActivity.this);
            mLocClient.stop();
        }
    }

    @Override
    protected void initData() {
        mContext = this;
        // Dark status-bar icons are needed because the bar color is set to white.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        EventBus.getDefault().register(this);

        llCustomCountryView = (CustomCountryView) findViewById(R.id.ll_custom_country_view);
        llCustomCountryView.initModule();
        customCountryController = new CustomCountryController(llCustomCountryView, mContext);
        llCustomCountryView.setListener(customCountryController);
        llCustomCountryView.setItemListeners(customCountryController);
        // Called last so llCustomCountryView already exists when a location callback writes to
        // tvCustomCountry.
        initLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_country;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

}
