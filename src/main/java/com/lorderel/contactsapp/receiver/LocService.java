/*
 * Runs a continuous location client that keeps the most recent distinct fix in the static
 * lastLocation and publishes it. onReceiveLocation formats each accepted fix to at most six
 * decimals and writes it through setLocLat and setLocLng. It then posts a LoctionEvent on the
 * default EventBus. The static located check is shared with CheckWorkGetLocService to drop failed
 * results.
 */
package com.lorderel.contactsapp.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.module.Event.common.LoctionEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LocService extends Service implements BDLocationListener {

    private String TAG = "LocService";

    LocationClient mLocClient;
    /**
     * US symbols keep the decimal separator a dot whatever the device locale. The pattern keeps at
     * most six fraction digits.
     */
    DecimalFormat df = new DecimalFormat(".######", new DecimalFormatSymbols(Locale.US));

    @Override
    public void onCreate() {
        super.onCreate();

        // 声明LocationClient类

        mLocClient = new LocationClient(this);

        // 注册监听
        mLocClient.registerLocationListener(this);
        // The option is local here, so GPS cannot be toggled after start, unlike in
        // CheckWorkGetLocService, which keeps it as a field.
        LocationClientOption option = new LocationClientOption();
        // 设置坐标类型
        option.setCoorType("gcj02");

        // 设置是否打开gps，使用gps前提是用户打开应用使用gps的权限，建议程序中加以判断
        option.setOpenGps(true);

        // 设置扫描时间间隔，如果为0表示，只在启动时候执行一次
        option.setScanSpan(30000);

        //获取地址信息， 设置为地址详细信息，可获取国家、省份、城市
        option.setAddrType("all");

        mLocClient.setLocOption(option);
        //以上为连续定位的设定

        if (mLocClient != null) {
            mLocClient.start();
        }

        Log.i(TAG, "mLocClient.start()");

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // Clearing lastLocation after stopping makes getLastLocation return null until a new
            // instance receives a fix.
            mLocClient.stop();
        }

        lastLocation = null;
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Passes the start to VdsAgent before the default handling.
        VdsAgent.onServiceStart(this, intent, startId);
        super.onStart(intent, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    static BDLocation lastLocation = null;

    /**
     * 获取上次的位置
     */
    public static BDLocation getLastLocation() {
        return lastLocation;
    }


    public void disableMyLocation() {
    }

    /**
     * Whether the SDK's result holds a position (a GPS, network, offline or cached fix), not a failure.
     */
    static boolean located(BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeOffLineLocationNetworkFail
                || locType == BDLocation.TypeCacheLocation;
    }

    /**
     * 定位SDK监听函数
     */
    @Override
    @Instrumented
    public void onReceiveLocation(BDLocation location) {
        VdsAgent.onReceiveLocation(this, location);
        if (location == null || !located(location)) {
            return;
        }

        Log.d("map", "On location change received:" + location);
        Log.d("map", "addr:" + location.getAddrStr());

        // Identical coordinates return early, so no preferences are rewritten and no event is
        // posted.
        if (lastLocation != null) {
            if (lastLocation.getLatitude() == location.getLatitude()
                    && lastLocation.getLongitude() == location.getLongitude()) {
                Log.d("map", "same location, skip refresh");
                //直接返回，不更新定位点

                return;
            }

        }

        lastLocation = location;

        LatLng currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        // For example, a latitude of 39.90871234 is stored as "39.908712".
        PreferencesUtils.setLocLat(this, df.format(lastLocation.getLatitude()));//用于上传
        PreferencesUtils.setLocLng(this, df.format(lastLocation.getLongitude()));//用于上传

        // The event is built with no arguments. Subscribers find the new position in the
        // preferences just written and through getLastLocation.
        EventBus.getDefault().post(new LoctionEvent());
    }

}
