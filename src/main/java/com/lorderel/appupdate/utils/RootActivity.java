/*
 * Runs the update screen's download as a four-state machine. download() moves IDLE or FAILED to
 * DOWNLOADING and starts a worker thread that streams the APK into the cache. The worker posts
 * progress, failure or completion back through mMainHandler, so every later change to mState
 * happens on the main looper. onDownloaded marks DONE, runs the optional MD5 check and calls
 * install(), which reads mApkFile. onCreate must run before download(), because it sets
 * downloadInfo and the listener.
 */
package com.lorderel.appupdate.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.lorderel.appupdate.interfaces.AppDownloadListener;
import com.lorderel.appupdate.interfaces.MD5CheckListener;
import com.lorderel.appupdate.model.DownloadInfo;
import com.lorderel.appupdate.model.UpdateConfig;
import com.lorderel.appupdate.net.OkHttp3Connection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;

/**
 * Base of the update screen: holds the offered update ({@link #downloadInfo}), downloads its APK
 * when {@link #download()} is called and, once downloaded (and checked, when the config asks),
 * starts the system installer. The subclass hears the download through its listeners.
 */
public abstract class RootActivity extends AppCompatActivity {
    /**
     * FAILED comes from an IOException or an MD5 mismatch; DONE is only set together with
     * mApkFile.
     */
    private static final int IDLE = 0, DOWNLOADING = 1, DONE = 2, FAILED = 3;

    protected DownloadInfo downloadInfo;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AppDownloadListener mDownloadListener;
    private int mState = IDLE;
    private File mApkFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the extra that AppUpdateUtils.checkUpdate puts on the intent; the worker later
        // writes the file size back into this object.
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra(AppUpdateUtils.EXTRA_DOWNLOAD_INFO);
        mDownloadListener = obtainDownloadListener();
    }

    public abstract AppDownloadListener obtainDownloadListener();

    public abstract MD5CheckListener obtainMD5CheckListener();

    /**
     * Starts the download; again after a failure; installs when the APK is already here. Does
     * nothing while a download runs.
     */
    public void download() {
        // A second tap while a download runs doesn't start a second thread writing the same file.
        if (mState == DOWNLOADING) {
            return;
        }
        if (mState == DONE) {
            install();
            return;
        }
        // On a retry the listener hears reDownload first and then downloadStart.
        if (mState == FAILED) {
            mDownloadListener.reDownload();
        }
        mState = DOWNLOADING;
        mDownloadListener.downloadStart();
        UpdateConfig config = AppUpdateUtils.getInstance().getUpdateConfig();
        OkHttp3Connection.Creator creator = config.getCustomDownloadConnectionCreator() != null
                ? config.getCustomDownloadConnectionCreator() : new OkHttp3Connection.Creator(new OkHttpClient.Builder());
        final OkHttp3Connection connection = creator.create(downloadInfo.getApkUrl());
        // For example, versionName 2.1.0 gives cache/update/update_2.1.0.apk, and a later try for
        // the same version overwrites it.
        final File file = new File(new File(getCacheDir(), "update"), "update_" + downloadInfo.getVersionName() + ".apk");
        new Thread(() -> {
            try {
                connection.connect();
                // A server length of -1 or 0 falls back to the size from the update JSON, which is
                // 0 when missing or not a number; with 0, progress stays at 0.
                long total = connection.getContentLength() > 0 ? connection.getContentLength() : downloadInfo.getFileSize();
                downloadInfo.setFileSize(total);
                file.getParentFile().mkdirs();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Integer percent: with total 2,000,000, five 8 KB reads give 40,960 * 100
                        // / 2,000,000 = 2, and the UI gets a post only when this number changes.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mMainHandler.post(() -> mDownloadListener.downloading(progress));
                        }
                    }
                } finally {
                    connection.close();
                }
                mMainHandler.post(() -> onDownloaded(file));
            } catch (IOException e) {
                LogUtils.log("download failed: " + e);
                mMainHandler.post(() -> {
                    mState = FAILED;
                    mDownloadListener.downloadFail(e.getMessage());
                });
            }
        }).start();
    }

    private void onDownloaded(File file) {
        mState = DONE;
        mApkFile = file;
        mDownloadListener.downloadComplete(file.getAbsolutePath());
        if (AppUpdateUtils.getInstance().getUpdateConfig().isNeedFileMD5Check() && downloadInfo.getMd5() != null) {
            MD5CheckListener md5Listener = obtainMD5CheckListener();
            String md5;
            try {
                md5 = Md5Utils.getFileMD5(file);
            } catch (Exception e) {
                md5 = "";
            }
            // Compared without case; on a mismatch the file is deleted and the state becomes
            // FAILED, so the next download() fetches again instead of installing.
            if (!md5.equalsIgnoreCase(downloadInfo.getMd5())) {
                mState = FAILED;
                file.delete();
                md5Listener.fileMd5CheckFail(file.getAbsolutePath(), md5);
                return;
            }
            md5Listener.fileMd5CheckSuccess();
        }
        install();
    }

    /**
     * Hands the APK to the system installer, through the app's version file provider.
     */
    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N the installer gets a content URI with a read grant, which needs a
        // FileProvider under this authority that covers the update folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".versionProvider", mApkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before N it gets a file URI, so the folder and the APK are opened to other apps for
            // the installer to read.
            mApkFile.getParentFile().setExecutable(true, false);
            mApkFile.setReadable(true, false);
            uri = Uri.fromFile(mApkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
