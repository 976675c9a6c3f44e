/*
 * Keeps one Context in a static field set by init and offers static shortcuts to its resources:
 * strings, arrays, dimensions, colors, drawables and configuration. Every method except the
 * format-only getString overload goes through that context. Until init has run, those calls fail
 * with a NullPointerException.
 */
package com.lorderel.appupdate.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import java.util.Locale;

public class ResUtils {

    /**
     * Held for the life of the process, so callers should pass a long-lived context such as the
     * application context.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * The annotation only documents intent and does not check anything; this returns null if init
     * was never called.
     */
    @NonNull
    private static Context getContext() {
        return mContext;
    }

    public static Resources getResource() {
        return getContext().getResources();
    }


    public static String getString(@StringRes int id) {
        return getResource().getString(id);
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        return getResource().getString(id, formatArgs);
    }

    /**
     * Formats with the device's default locale without using resources, so it works before init.
     */
    public static String getString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    public static String[] getStringArr(@ArrayRes int id) {
        return getResource().getStringArray(id);
    }

    public static int[] getIntArr(@ArrayRes int id) {
        return getResource().getIntArray(id);
    }

    public static float getDimension(@DimenRes int id) {
        return getResource().getDimension(id);
    }

    /**
     * Unlike getDimension, this returns the pixel size as an int, dropping any fraction.
     */
    public static int getDimensionPixelOffset(@DimenRes int id) {
        return getResource().getDimensionPixelOffset(id);
    }

    /**
     * ContextCompat picks the right color lookup for the running API level.
     */
    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return getResource().getDrawable(id);
    }

    public static Configuration getConfiguration() {
        return getResource().getConfiguration();
    }
}
