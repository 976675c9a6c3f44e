package com.jess.arms.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and package facts. {@link #init(Context)} keeps the application context, which the
 * methods use when they are handed no context.
 */
public final class DeviceUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};
    private static Context sContext;

    private DeviceUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    static Context getContext() {
        return sContext;
    }

    private static Context orApp(Context context) {
        return context != null ? context : sContext;
    }

    public static float dpToPixel(Context context, float dp) {
        return dp * orApp(context).getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = orApp(context).getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        Context ctx = orApp(context);
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * The version name as the server's "v" parameter takes it.
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The device id the server's "imei" header takes: the telephony id where it may be read, else
     * the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        Context ctx = orApp(context);
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException | UnsupportedOperationException ignored) {
            // no permission: fall back to the Android id
        }
        if (imei == null || imei.isEmpty()) {
            imei = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    public static String getImei(Context context) {
        return getIMEI(context);
    }

    /**
     * Signs the text for the server's TOKEN parameter: MD5 (upper-case hex) of the text followed
     * by the current server time in seconds, then that time.
     */
    public static String md5(Context context, String str) {
        try {
            long timestamp = System.currentTimeMillis() / 1000 + PreferencesUtils.getTime(orApp(context));
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update((str + timestamp).getBytes());
            byte[] bytes = messageDigest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(HEX_DIGITS[(b & 0xf0) >>> 4]).append(HEX_DIGITS[b & 0x0f]);
            }
            return sb.append(timestamp).toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
