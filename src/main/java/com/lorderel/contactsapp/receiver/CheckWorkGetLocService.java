/*
 * Runs a background service that collects the device position for clock-in and keeps a growing
 * history of it in preferences. onCreate starts a continuous location client. Its callback,
 * onReceiveLocation, stores each new distinct fix in the static lastLocation and in the longitude,
 * latitude and timestamp fields. onStartCommand reads the interval in minutes and schedules a
 * Timer task that posts runnable to a Handler. runnable copies the latest fix and calls
 * saveLocation, which prepends the values to three comma-separated preference strings. onDestroy
 * stops the timer, the pending posts and the client, and deletes those three strings.
 */
package com.lorderel.contactsapp.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 作用：打卡时获取用户经纬度的服务
 */
public class CheckWorkGetLocService extends Service implements BDLocationListener {

    private String TAG = "LocService";
    private Context mContext;

    LocationClient mLocClient;
    DecimalFormat df = new DecimalFormat(".######");

    /**
     * Kept as a field so runnable can switch GPS on and onDestroy can switch it off after onCreate
     * has applied it.
     */
    private LocationClientOption option;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // 声明LocationClient类

        mLocClient = new LocationClient(this);

        // 注册监听
        mLocClient.registerLocationListener(this);
        // Coordinates are requested in bd09ll, while LocService asks for gcj02, so fixes from the
        // two services are not in the same coordinate system.
        option = new LocationClientOption();
        // 设置坐标类型
        option.setCoorType("bd09ll");

        // 设置扫描时间间隔，如果为0表示，只在启动时候执行一次

        option.setScanSpan(30000);

        //获取地址信息， 设置为地址详细信息，可获取国家、省份、城市
        option.setAddrType("all");

        // 定位优先级
        option.setPriority(LocationClientOption.GpsFirst);
        mLocClient.setLocOption(option);
        //以上为连续定位的设定

        if (mLocClient != null) {
            mLocClient.start();
        }

        Log.i(TAG, "mLocClient.start()");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        System.out.println("服务已打开。。。。。");

        // The interval defaults to 10 minutes. If intent is null, getStringExtra throws and the
        // catch leaves min at "10". A missing extra returns null, which is reset to "10" below.
        String min = "10";
        try {
            min = intent.getStringExtra("min");
        } catch (Exception e) {
        }
        if (min == null) {
            min = "10";
        }

        // Any type other than exactly "0" becomes "1", including a missing extra or a null intent.
        try {
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            type = "1";
        }
        if ("0".equals(type)) {
            type = "0";
        } else {
            type = "1";
        }

        // A non-numeric min extra makes Integer.parseInt throw NumberFormatException here, before
        // anything is scheduled.
        millis = minToMillis(min);


        // The Handler binds to the thread running onStartCommand, which is the main thread for a
        // service, so runnable runs there and not on the Timer thread.
        handler = new Handler();
        // Each start cancels the previous task before scheduling a new one, so repeated starts
        // replace the schedule instead of stacking tasks on the same timer.
        if (timer != null) {
            if (task != null) {
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.postDelayed(runnable, 1000);
                }
            };
            // The first run comes after the 1 s schedule delay plus the 1 s post delay, about 2 s
            // after start, and then every millis.
            timer.schedule(task, 1000, millis);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private Handler handler;
    /**
     * One timer per service instance; onDestroy cancels it.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            handler.postDelayed(runnable, 1000);
        }
    };
    /**
     * Default of 600000 ms, replaced by onStartCommand before any scheduling.
     */
    private int millis = 10 * 60 * 1000;

    /**
     * Holds "0" or "1" once onStartCommand has normalized the intent extra.
     */
    private String type = "1";

    /**
     * Runs at each timer tick and snapshots the current fix for saveLocation.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!option.isOpenGps()) {
                option.setOpenGps(true);
            }
            String longitudeSendbo = PreferencesUtils.getValue(mContext, "longitudeSend");
            String latitudeSendbo = PreferencesUtils.getValue(mContext, "latitudeSend");
            String timeSendbo = PreferencesUtils.getValue(mContext, "timecurrentTimeMillisSend");
            // If no fix has arrived yet, the previous longitude, latitude and timestamp are saved
            // again; these start at 0.
            BDLocation bdlo = CheckWorkGetLocService.getLastLocation();
            if (bdlo != null) {
                longitude = bdlo.getLongitude();
                latitude = bdlo.getLatitude();
                // The timestamp is the save time in seconds, not the time of the fix.
                timecurrentTimeMillis = System.currentTimeMillis() / 1000;
            }
            longitudeSend = longitude + "";
            latitudeSend = latitude + "";
            timecurrentTimeMillisSend = timecurrentTimeMillis + "";
            saveLocation();

        }
    };


    @Override
    public void onDestroy() {

        // Clears pending runnable posts, then deletes the three stored lists and the static fix,
        // so a later start begins with an empty history.
        handler.removeCallbacks(runnable);
        PreferencesUtils.removeValue(mContext, "longitudeSend");
        PreferencesUtils.removeValue(mContext, "latitudeSend");
        PreferencesUtils.removeValue(mContext, "timecurrentTimeMillisSend");
        lastLocation = null;

        // A cancelled Timer ends its thread and cannot schedule again, so a new schedule needs a
        // new service instance.
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        option.setOpenGps(false);

        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(this);
            mLocClient.stop();
        }

        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Static, so it outlives an instance until onDestroy clears it. It is separate from
     * LocService.lastLocation.
     */
    static BDLocation lastLocation = null;

    /**
     * 获取上次的位置
     */
    public static BDLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Latest coordinates and Unix time in seconds. onReceiveLocation and runnable write them, and
     * saveLocation reads them.
     */
    private double longitude = 0;
    private double latitude = 0;
    private long timecurrentTimeMillis = 0;


    public void disableMyLocation() {

    }

    /**
     * 间隔上传接口使用
     */
    private String longitudeSend = null;
    private String latitudeSend = null;
    private String timecurrentTimeMillisSend = null;

    /**
     * Each list is stored as one string in which every entry starts with a comma and the newest
     * entry comes first.
     */
    private void saveLocation() {
        String longitudeSendbo = PreferencesUtils.getValue(mContext, "longitudeSend");
        String latitudeSendbo = PreferencesUtils.getValue(mContext, "latitudeSend");
        String timeSendbo = PreferencesUtils.getValue(mContext, "timecurrentTimeMillisSend");
        // Only the longitude list decides whether to prepend or start fresh. All three keys are
        // written together so entries stay aligned by position. For example, a stored ",116.3"
        // with a new longitude of 116.4 becomes ",116.4,116.3".
        if (null != longitudeSendbo && longitudeSendbo.length() > 3) {
            PreferencesUtils.removeValue(mContext, "longitudeSend");
            PreferencesUtils.removeValue(mContext, "latitudeSend");
            PreferencesUtils.removeValue(mContext, "timecurrentTimeMillisSend");
            PreferencesUtils.setValue(mContext, "longitudeSend", "," + longitude + longitudeSendbo);
            PreferencesUtils.setValue(mContext, "latitudeSend", "," + latitude + latitudeSendbo);
            PreferencesUtils.setValue(mContext, "timecurrentTimeMillisSend", "," + timecurrentTimeMillis + timeSendbo);
        } else {
            // If nothing is stored, or the stored value is three characters or fewer, each list
            // starts over with a single entry such as ",116.4".
            PreferencesUtils.setValue(mContext, "longitudeSend", "," + longitude);
            PreferencesUtils.setValue(mContext, "latitudeSend", "," + latitude);
            PreferencesUtils.setValue(mContext, "timecurrentTimeMillisSend", "," + timecurrentTimeMillis);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    @Instrumented
    public void onReceiveLocation(BDLocation location) {
        VdsAgent.onReceiveLocation(this, location);
        // Reuses LocService.located, so failed location results are dropped before any field
        // changes.
        if (location == null || !LocService.located(location)) {
            return;
        }

        Log.d("map", "On location change received:" + location);
        Log.d("map", "addr:" + location.getAddrStr());

        // A fix with exactly the same coordinates as the stored one is ignored. lastLocation and
        // the timestamp keep the earlier fix.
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

        // Only memory is updated here; runnable writes the preferences at the next timer tick.
        latitude = lastLocation.getLatitude();
        longitude = lastLocation.getLongitude();

        timecurrentTimeMillis = System.currentTimeMillis() / 1000;

    }


    /**
     * Converts minutes to milliseconds in int arithmetic. For example, "10" gives 10*60*1000 =
     * 600000.
     */
    public int minToMillis(String minutes) {

        return Integer.parseInt(minutes) * 60 * 1000;
    }
}
