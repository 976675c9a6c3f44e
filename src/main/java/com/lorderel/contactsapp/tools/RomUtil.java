/*
 * Detects the system flavour from the manufacturer and brand strings in Build, and detects whether
 * a display cutout overlaps the window using the root window insets.
 */
package com.lorderel.contactsapp.tools;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class RomUtil {

    private RomUtil() {
    }

    /** Huawei's EMUI. */
    public static boolean isEmui() {
        // Case is ignored, and the brand is checked as well as the manufacturer.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.BRAND);
    }

    /** Xiaomi's MIUI. */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the screen has a notch (a display cutout) over the window. */
    public static boolean hasNotchScreen(Activity activity) {
        // DisplayCutout exists only from API 28 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Root insets are null before the decor view is attached, so calling this too early gives
        // false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout != null;
    }
}
