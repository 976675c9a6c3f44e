/*
 * Downloads an APK over HTTP to a file and reports each stage on the main thread. with() wraps the
 * application context and the setters fill in URL, target path and callback. startDownload builds
 * a progress adapter that posts every event through a main-looper handler, then enqueues an OkHttp
 * call whose response body is streamed to the file in chunks of up to 8192 bytes. cancle() cancels
 * that call, which ends in a cancel event rather than a failure, and all instances share one
 * lazily made client.
 */
package com.jess.arms.base.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK to a given file in the background and reports start, progress, completion,
 * failure or cancellation on the main thread.
 */
public class InstallUtils {
    /**
     * One client for every instance, made on first use in client(), so downloads share its
     * connection pool and threads.
     */
    private static OkHttpClient sClient;

    /**
     * Only the application context is kept, so an instance cannot hold an activity alive.
     */
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mApkUrl;
    private String mApkPath;
    private DownloadCallBack mCallBack;
    /**
     * Kept so cancle() can reach the call in flight; each startDownload replaces it.
     */
    private Call mCall;

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    private InstallUtils(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.mApkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.mApkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    /**
     * Starts the download to the given file (or the one set before when null).
     */
    public void startDownload(String apkPath) {
        // Null keeps the path from setApkPath; mApkPath is only read when the response arrives.
        if (apkPath != null) {
            mApkPath = apkPath;
        }
        // Each event is posted to the main handler and reads mCallBack only when it runs, so a
        // callback set or cleared later still applies to events not yet delivered.
        final AbsFileProgressCallback progress = new AbsFileProgressCallback() {
            @Override
            public void onStart() {
                post(() -> { if (mCallBack != null) mCallBack.onStart(); });
            }

            @Override
            public void onProgress(long current, long total, boolean done) {
                // The argument order flips here: the interface takes total first, then current.
                post(() -> { if (mCallBack != null) mCallBack.onLoading(total, current); });
            }

            @Override
            public void onSuccess(String path) {
                post(() -> { if (mCallBack != null) mCallBack.onComplete(path); });
            }

            @Override
            public void onCancle() {
                post(() -> { if (mCallBack != null) mCallBack.cancle(); });
            }

            @Override
            public void onFailed(String msg) {
                post(() -> { if (mCallBack != null) mCallBack.onFail(new IOException(msg)); });
            }
        };
        // onStart is posted before the request is queued, so it reaches the callback ahead of any
        // progress or result.
        progress.onStart();
        mCall = client().newCall(new Request.Builder().url(mApkUrl).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends up in onFailure, so the cancelled flag decides
                // between the cancel and fail events.
                if (call.isCanceled()) {
                    progress.onCancle();
                } else {
                    progress.onFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or missing body becomes a failure with a message such as "HTTP
                // 404"; the response is closed because its body is never read.
                if (!response.isSuccessful() || body == null) {
                    progress.onFailed("HTTP " + response.code());
                    response.close();
                    return;
                }
                File file = new File(mApkPath);
                File dir = file.getParentFile();
                // Missing parent folders are created first; a path with no parent folder skips
                // this.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // OkHttp reports -1 when the length is unknown, and that value is passed on as the
                // total.
                long total = body.contentLength();
                long current = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // Progress is posted once per read, and a read returns at most 8192 bytes,
                        // so a 1 MiB file gives at least 128 posts.
                        progress.onProgress(current, total, false);
                    }
                    out.flush();
                    // A final event repeats the last count with done set, followed by success with
                    // the absolute path.
                    progress.onProgress(current, total, true);
                    progress.onSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    // A read broken by cancel() also throws, so the same flag check tells cancel
                    // from failure.
                    if (call.isCanceled()) {
                        progress.onCancle();
                    } else {
                        progress.onFailed(e.getMessage());
                    }
                }
            }
        });
    }

    public void cancle() {
        // Does nothing before startDownload has made a call.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * Synchronized so threads calling at the same moment still get a single client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
