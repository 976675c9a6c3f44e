/*
 * Collects the update settings in one mutable object whose setters each return it, so a whole
 * configuration can be built in one chained call. Fields left unset keep Java's defaults: false, 0
 * or null. The object only stores values; what each value changes is decided by the code that
 * reads it.
 */
package com.lorderel.appupdate.model;

import com.lorderel.appupdate.net.OkHttp3Connection;

import java.util.Map;

/**
 * How the app checks for, shows and downloads an update; set once through
 * {@link com.lorderel.appupdate.utils.AppUpdateUtils#init}.
 */
public class UpdateConfig {
    private boolean debug;
    private String baseUrl;
    private boolean cuteFTP;
    /**
     * Plain ints with no range check; 0 until set.
     */
    private int methodType;
    private int dataSourceType;
    private boolean showNotification;
    private int notificationIconRes;
    private int uiThemeType;
    /**
     * Maps are kept by reference, so later edits to a map passed in still show through this
     * config.
     */
    private Map<String, String> requestHeaders;
    private Map<String, String> requestParams;
    private boolean autoDownloadBackground;
    private Class<?> customActivityClass;
    private boolean needFileMD5Check;
    private OkHttp3Connection.Creator customDownloadConnectionCreator;
    private Object modelClass;

    public boolean isDebug() {
        return debug;
    }

    public UpdateConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public UpdateConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public UpdateConfig setCuteFTP(boolean cuteFTP) {
        this.cuteFTP = cuteFTP;
        return this;
    }

    public UpdateConfig setMethodType(int methodType) {
        this.methodType = methodType;
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        this.uiThemeType = uiThemeType;
        return this;
    }

    public UpdateConfig setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }

    public UpdateConfig setRequestParams(Map<String, String> requestParams) {
        // Stores the caller's map itself; a null map is accepted and kept.
        this.requestParams = requestParams;
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        this.autoDownloadBackground = autoDownloadBackground;
        return this;
    }

    public Class<?> getCustomActivityClass() {
        return customActivityClass;
    }

    public UpdateConfig setCustomActivityClass(Class<?> customActivityClass) {
        this.customActivityClass = customActivityClass;
        return this;
    }

    public boolean isNeedFileMD5Check() {
        return needFileMD5Check;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }

    public OkHttp3Connection.Creator getCustomDownloadConnectionCreator() {
        return customDownloadConnectionCreator;
    }

    public UpdateConfig setCustomDownloadConnectionCreator(OkHttp3Connection.Creator creator) {
        this.customDownloadConnectionCreator = creator;
        return this;
    }

    /**
     * An instance of the class the update's JSON is read as.
     */
    public Object getModelClass() {
        return modelClass;
    }

    public UpdateConfig setModelClass(Object modelClass) {
        // Accepts any object, including null, with no type check.
        this.modelClass = modelClass;
        return this;
    }
}
