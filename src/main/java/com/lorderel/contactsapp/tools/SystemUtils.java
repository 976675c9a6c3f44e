/*
 * Static helpers for device and app state: the device id and version name come from other helper
 * classes, network state from ConnectivityManager, and running processes from ActivityManager.
 */
package com.lorderel.contactsapp.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jess.arms.utils.DeviceUtils;

import java.util.List;

public class SystemUtils {

    private SystemUtils() {
    }

    /** The device id sent in the "imei" header. */
    public static String getImei(Context context) {
        return DeviceUtils.getIMEI(context);
    }

    /** The version name sent in the "v" parameter and header. */
    public static String getVersion(Context context) {
        return PackageUtil.getVersionName(context);
    }

    /**
     * Returns true only when an active network exists and reports itself available; a missing
     * service or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /** Whether a process of the given package is running. */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Compares whole process names with equals, so a process named with a suffix after
                // the package does not match; a null process list gives false.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
