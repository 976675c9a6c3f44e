package com.lorderel.appupdate.interfaces;

/**
 * Hears the APK download of the update screen, on the main thread.
 */
public interface AppDownloadListener {
    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);

    void downloadStart();

    void pause();

    void reDownload();
}
