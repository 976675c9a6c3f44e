/*
 * Holds the details of one available update as values that cannot change, except the size, which
 * setFileSize can change after construction. Because it is Serializable, it can be carried in an
 * Intent or Bundle.
 */
package com.lorderel.appupdate.model;

import java.io.Serializable;

/**
 * The update on offer: its version, APK address and size, release notes and the APK's MD5 (when
 * the server gives one).
 */
public class DownloadInfo implements Serializable {
    private String versionName;
    private String apkUrl;
    private long fileSize;
    private String updateLog;
    private String title;
    private String md5;

    /**
     * Arguments are stored as given with no checks, so md5 may be null.
     */
    public DownloadInfo(String versionName, String apkUrl, long fileSize, String updateLog, String title, String md5) {
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.fileSize = fileSize;
        this.updateLog = updateLog;
        this.title = title;
        this.md5 = md5;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getTitle() {
        return title;
    }

    public String getMd5() {
        return md5;
    }
}
