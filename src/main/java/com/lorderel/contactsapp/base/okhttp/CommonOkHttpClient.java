/*
 * Sends an OkHttp request on the shared client and hands the outcome to the handle's listener on
 * the main thread. get, post and put all go through send, so the HTTP method and body come from
 * the Request itself. send enqueues the call; its callback reads the body on OkHttp's thread, then
 * posts exactly one result to the main looper: a failure, the raw string, or a Gson-parsed object
 * when the handle carries a class.
 */
package com.lorderel.contactsapp.base.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorderel.contactsapp.base.okhttp.https.HttpsUtils;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataHandle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * CommonOkHttpClient：发送请求，结果在主线程交给 DisposeDataListener
 * （成功时为响应字符串，DisposeDataHandle 给了类型时为解析后的对象）
 */
public class CommonOkHttpClient {

    /**
     * Bound to the main looper so every listener callback runs where it may touch views.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static Call get(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    public static Call post(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    public static Call put(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    private static Call send(Request request, final DisposeDataHandle handle) {
        Call call = HttpsUtils.getSOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sMainHandler.post(() -> handle.mListener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read here, off the main thread, before posting; a missing body
                    // becomes an empty string and a read error goes to onFailure instead.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    sMainHandler.post(() -> handle.mListener.onFailure(e));
                    return;
                }
                final boolean ok = response.isSuccessful();
                sMainHandler.post(() -> {
                    // A non-2xx status sends the body text to onFailure, so error responses reach
                    // the listener unparsed.
                    if (!ok) {
                        handle.mListener.onFailure(body);
                    } else if (handle.mClass == null) {
                        handle.mListener.onSuccess(body);
                    } else {
                        Object result;
                        try {
                            // A Gson parse error is reported through onFailure and onSuccess is
                            // skipped.
                            result = new Gson().fromJson(body, handle.mClass);
                        } catch (RuntimeException e) {
                            handle.mListener.onFailure(e);
                            return;
                        }
                        handle.mListener.onSuccess(result);
                    }
                });
            }
        });
        // Returned so the caller keeps a handle on the pending call.
        return call;
    }
}
