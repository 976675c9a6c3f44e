package com.jess.arms.base;

/**
 * Holds the app state of {@link AppStatus}: it starts as STATUS_RECYCLE and the splash screen sets
 * STATUS_NORMAL once the app has started normally.
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = AppStatus.STATUS_RECYCLE;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
