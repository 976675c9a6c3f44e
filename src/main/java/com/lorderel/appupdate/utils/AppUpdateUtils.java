package com.lorderel.appupdate.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.appupdate.model.DownloadInfo;
import com.lorderel.appupdate.model.UpdateConfig;

/**
 * The app update: holds the configuration, and from an update's JSON offers the update screen
 * when the version is newer than the installed one.
 */
public class AppUpdateUtils {
    public static final String EXTRA_DOWNLOAD_INFO = "download_info";

    private static AppUpdateUtils sInstance;
    private static Context sContext;
    private final UpdateConfig mUpdateConfig;

    private AppUpdateUtils(UpdateConfig config) {
        this.mUpdateConfig = config;
    }

    public static void init(Context context, UpdateConfig config) {
        sContext = context.getApplicationContext();
        ResUtils.init(sContext);
        sInstance = new AppUpdateUtils(config);
    }

    public static AppUpdateUtils getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppUpdateUtils.init must be called first");
        }
        return sInstance;
    }

    public UpdateConfig getUpdateConfig() {
        return mUpdateConfig;
    }

    /**
     * Reads the update (versionName, downurl, size, updateLog, title, md5) from the JSON, as the
     * configured model class; when its version is newer than the installed one, starts the
     * configured update screen with it.
     *
     * @return whether the update was offered
     */
    public boolean checkUpdate(String json) {
        Gson gson = new Gson();
        Object model = mUpdateConfig.getModelClass() == null ? null
                : gson.fromJson(json, mUpdateConfig.getModelClass().getClass());
        JsonObject object = (model == null ? gson.fromJson(json, JsonElement.class) : gson.toJsonTree(model))
                .getAsJsonObject();
        DownloadInfo info = new DownloadInfo(string(object, "versionName"), string(object, "downurl"),
                parseSize(string(object, "size")), string(object, "updateLog"), string(object, "title"),
                string(object, "md5"));
        LogUtils.log("checkUpdate: " + info.getVersionName() + " " + info.getApkUrl());
        if (info.getApkUrl() == null || compareVersion(info.getVersionName(), installedVersion()) <= 0) {
            return false;
        }
        Intent intent = new Intent(sContext, mUpdateConfig.getCustomActivityClass());
        intent.putExtra(EXTRA_DOWNLOAD_INFO, info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
        return true;
    }

    private static String installedVersion() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions number by number ("1.10.0" is newer than "1.9.2"); a missing
     * part counts as 0 and a part that isn't a number as its text. A null version is the oldest.
     */
    public static int compareVersion(String v1, String v2) {
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } else {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long parseSize(String size) {
        try {
            return size == null ? 0 : Long.parseLong(size.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
