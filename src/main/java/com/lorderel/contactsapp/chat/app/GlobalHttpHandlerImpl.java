/*
 * Adds parameters and headers to each request before it is sent. Query parameters are an
 * md5-derived TOKEN, clientType and the version code. Headers cover the device, version, content
 * type and access token, plus a User-Agent built from the version name and device build fields.
 * onHttpResultResponse returns the response unchanged, so only requests are altered.
 */
package com.lorderel.contactsapp.chat.app;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PreferenceManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求追加公共参数与请求头
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    /**
     * Used only as input to DeviceUtils.md5 for the TOKEN query parameter.
     */
    public static final String TOKEN = "YOUR_API_TOKEN";
    /**
     * Kept for the md5, version-code, version-name and IMEI lookups made on every request.
     */
    private Context context;
    public GlobalHttpHandlerImpl(Context context){
        this.context = context;
    }
    @Override
    public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        return response;
    }

    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {

        // Starts from chain.request(); the request parameter is only reassigned below, so its
        // incoming contents are not used.
        Request original = chain.request();

        final HttpUrl.Builder newBuilder = original.url().newBuilder()
                .scheme(original.url().scheme())
                .host(original.url().host())
                .addQueryParameter("TOKEN", DeviceUtils.md5(context, TOKEN))
                .addQueryParameter("clientType", "1")
                .addQueryParameter("v", DeviceUtils.getVersionCode(context)+"");

        // A null or empty stored token falls back to "android-token".
        String token = PreferenceManager.getInstance().getCurrentToken();
        if(token == null || token.isEmpty()){
            token = "android-token";
        }
        // Produces, for example, com.lorderel.sns/1.0 (Linux; Android 9; MODEL Build/ID).
        final String userAgent = "com.lorderel.sns" + "/"
                + DeviceUtils.getVersionName(context)
                + " (Linux; Android " + Build.VERSION.RELEASE
                + "; " + Build.MODEL
                + " Build/" + Build.ID + ")";
        // addHeader appends, so same-named headers already on the request stay alongside these;
        // only User-Agent is removed first, leaving exactly one.
        request = original.newBuilder()
                .method(original.method(),original.body())
                .addHeader("app-name","hgq-app")
                .addHeader("device-type","android")
                .addHeader("clientType","1")
                .addHeader("imei", DeviceUtils.getIMEI(context))
                .addHeader("v", DeviceUtils.getVersionCode(context)+"")
                .addHeader("Content-Type","application/json;charset=UTF-8")
                .addHeader("access-token", token)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .url(newBuilder.build())
                .build();


        return request;
    }
}
