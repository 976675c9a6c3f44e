/*
 * Reads the app's own version name from the package manager.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    private PackageUtil() {
    }

    /** The installed version name; "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" instead of throwing, so callers can show the result directly.
            return "";
        }
    }
}
