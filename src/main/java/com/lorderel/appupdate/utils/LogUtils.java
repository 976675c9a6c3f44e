/*
 * Writes a non-empty message to the Android error log under a fixed tag, only while the update
 * configuration reports debug mode.
 */
package com.lorderel.appupdate.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log日志工具类
 */
public class LogUtils {

    /**
     * 打印Log日志
     *
     * @param msg 日志内容
     */
    public static void log(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        if (AppUpdateUtils.getInstance().getUpdateConfig().isDebug()) {
            Log.e("【AppUpdateUtils】", msg);
        }
    }

}
