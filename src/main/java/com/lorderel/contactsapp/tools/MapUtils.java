/*
 * Checks whether each of three map apps is installed, converts coordinates between BD-09 and
 * GCJ-02, and starts driving route planning in a chosen app. Each launcher sends an ACTION_VIEW
 * intent pinned to that app's package. The install checks ask the package manager of the
 * application context. openBaiDuNavi is the only launcher that converts coordinates, passing its
 * GCJ-02 inputs through gaoDeToBaidu; the other two pass theirs unchanged. Starting an intent
 * pinned to a package that is not installed throws, so the matching install check belongs before
 * each launch.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.lorderel.contactsapp.application.ContactsApplication;

/**
 * 判断用户当前设备是否安装指定地图app
 */

public class MapUtils {

    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 判断是否安装高德地图
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 判断是否安装百度地图
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装腾讯地图
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Treats a package as installed when the package manager knows it.
     */
    private static boolean isInstallPackage(String packageName) {
        try {
            // Any package the manager can look up counts as installed; the flags value 0 requests
            // no extra details, and NameNotFoundException means not installed.
            ContactsApplication.applicationContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }





    /**
     * 百度转高德: BD-09-->GCJ-02
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Parameters come as (lat, lon), but the result is [lon, lat]: gd[0] is the longitude and
        // gd[1] the latitude.
        double[] gd = new double[2];
        // These offsets are the same ones gaoDeToBaidu adds. Input (0.006, 0.0065) gives x = y =
        // 0, so z is 0 and the result is [0, 0].
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gd[0] = z * Math.cos(theta);
        gd[1] = z * Math.sin(theta);
        return gd;
    }

    /**
     * 高德转百度: GCJ-02-->BD-09
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // Takes (lon, lat) and returns [lon, lat]. At (0, 0), z is 0 and theta is 0.000003, so the
        // result is just the offsets, [0.0065, 0.006].
        double[] bd = new double[2];
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        bd[0] = z * Math.cos(theta) + 0.0065;
        bd[1] = z * Math.sin(theta) + 0.006;
        return bd;
    }


    /**
     * 百度转高德: BD-09-->GCJ-02
     */
    public static LatLng BD09ToGCJ02(LatLng bd) {
        // Same formula as bdToGaoDe but on a LatLng, whose constructor takes the latitude first,
        // so the sine term becomes the latitude.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double gaolatitude = z * Math.sin(theta);
        double gaolongitude = z * Math.cos(theta);
        return new LatLng(gaolatitude, gaolongitude);
    }

    /**
     * 高德转百度: GCJ-02-->BD-09
     */
    public static LatLng GCJ02ToBD09(LatLng gaode) {
        // Inverse of BD09ToGCJ02, using the same formula as gaoDeToBaidu; the offsets are added
        // after the rotation, not before.
        double z = Math.sqrt(gaode.longitude * gaode.longitude + gaode.latitude * gaode.latitude) + 0.00002 * Math.sin(gaode.latitude * 52.35987755982988);
        double theta = Math.atan2(gaode.latitude, gaode.longitude) + 0.000003 * Math.cos(gaode.longitude * 52.35987755982988);
        double baidulatitude = z * Math.sin(theta) + 0.006;
        double baidulongitude = z * Math.cos(theta) + 0.0065;
        return new LatLng(baidulatitude, baidulongitude);
    }


    /**
     * 打开高德地图进行驾车路线规划
     * dev=0 表示坐标系不做转换，t=0 表示驾车
     */
    public static void openGaoDeNavi(Context context,double startLat,double startLon,String startName,double endLat,double endLon,String endName) {

        StringBuilder loc = new StringBuilder();
        //起点参数可选
        loc.append("amapuri://route/plan?sourceApplication=sampleapp");
        // The start point is written only when startLat is not exactly 0. Passing 0 leaves the
        // origin out of the URI, and startLon and startName are then ignored.
        if(startLat != 0){
            loc.append("&sname=");
            loc.append(startName);
            loc.append("&slat=");
            loc.append(startLat);
            loc.append("&slon=");
            loc.append(startLon);
        }
        loc.append("&dlat=");
        loc.append(endLat);
        loc.append("&dlon=");
        loc.append(endLon);
        loc.append("&dname=");
        loc.append(endName);
        loc.append("&dev=");
        loc.append("0");
        loc.append("&t=");
        loc.append("0");

        // setPackage pins the intent to the map app's package, so no other app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(loc.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图进行驾车路线规划
     */
    public static void openTencentMap(Context context, double startLat,double startLon,String startName,double endLat,double endLon,String endName) {
        StringBuilder loc = new StringBuilder();
        //起点参数可选
        loc.append("qqmap://map/routeplan?type=drive&policy=0&referer=REFERER_KEY_PLACEHOLDER");
        // Same rule as the other launchers: a startLat of exactly 0 leaves out both the from name
        // and the fromcoord pair.
        if(startLat != 0){
            loc.append("&from=");
            loc.append(startName);
            loc.append("&fromcoord=");
            // Coordinates go as "lat,lon" pairs in both fromcoord and tocoord.
            loc.append(startLat);
            loc.append(",");
            loc.append(startLon);
        }
        loc.append("&to=");
        loc.append(endName);
        loc.append("&tocoord=");
        loc.append(endLat);
        loc.append(",");
        loc.append(endLon);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(loc.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开百度地图进行驾车路线规划，坐标先由高德坐标转换为百度坐标
     */
    public static void openBaiDuNavi(Context context, double startLat,double startLon,String startName,double endLat,double endLon,String endName) {
        //高德坐标转百度坐标
        double[] bdEnd = gaoDeToBaidu(endLon, endLat);
        // gaoDeToBaidu returns [lon, lat], so index 0 is the longitude here.
        double bdEndLon = bdEnd[0];//转换坐标后的终点经度
        double bdEndLat = bdEnd[1];//转换坐标后的终点纬度
        StringBuilder loc = new StringBuilder();
        loc.append("baidumap://map/direction?mode=driving&");
        if(startLat != 0){
            // The start point is converted as well, but only when it is included, that is, when
            // startLat is not exactly 0.
            double[] doubles = gaoDeToBaidu(startLon, startLat);
            double bdStartLon = doubles[0];
            double bdStartLat = doubles[1];
            // Each end is written as latlng:lat,lon|name:..., latitude first, which is the reverse
            // of the array order.
            loc.append("origin=latlng:");
            loc.append(bdStartLat);
            loc.append(",");
            loc.append(bdStartLon);
            loc.append("|name:");
            loc.append(startName);
        }
        loc.append("&destination=latlng:");
        loc.append(bdEndLat);
        loc.append(",");
        loc.append(bdEndLon);
        loc.append("|name:");
        loc.append(endName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(loc.toString()));
        context.startActivity(intent);
    }

}
