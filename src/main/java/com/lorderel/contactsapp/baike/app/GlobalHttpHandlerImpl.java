/*
 * Rewrites each outgoing OkHttp request before it reaches the server, and hands responses back
 * unchanged. onHttpRequestBefore takes the chain's request, appends a hashed token, the client
 * type and the version code as query parameters, then adds device, version, token and user-agent
 * headers. The Context passed to the constructor feeds the device and version lookups, so it must
 * be valid before any request runs.
 */
package com.lorderel.contactsapp.baike.app;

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
 * ================================================
 * {@link GlobalHttpHandler} 的实现, 为每个请求统一添加参数和 header
 * ================================================
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    /**
     * Used on every request for the IMEI, the version code, the version name and the hashed token.
     */
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 这里可以先客户端一步拿到每一次 Http 请求的结果, 此处原样返回
     */
    @Override
    @NonNull
    public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        // The body is neither read nor replaced here, so the caller receives exactly what the
        // server sent.
        return response;
    }

    public static final String TOKEN = "YOUR_TOKEN_SALT";

    /**
     * 这里可以在请求服务器之前可以拿到 {@link Request},做一些操作比如给 {@link Request} 统一添加 token 或者 header
     * 以参数的形式返回
     */
    @Override
    @NonNull
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        // 在请求服务器之前可以拿到request,做一些操作比如给request添加header或者参数,然后返回
        Request original = chain.request();
        // addQueryParameter appends rather than replaces, so "/list?page=2" becomes
        // "/list?page=2&TOKEN=<hash>&clientType=1&v=<versionCode>"; the scheme and host are copied
        // from the original URL.
        HttpUrl httpUrl = original.url()
                .newBuilder()
                .scheme(original.url().scheme())
                .host(original.url().host())
                .addQueryParameter("TOKEN", DeviceUtils.md5(context, TOKEN))
                .addQueryParameter("clientType", "1")
                .addQueryParameter("v", "" + DeviceUtils.getVersionCode(context)).build();

        PreferenceManager.getInstance();
        String currentToken = PreferenceManager.getCurrentToken();
        String token;
        // A null or empty saved token falls back to a fixed value, so the access-token header is
        // always present: null gives "android-token", while "abc123" is sent as "abc123".
        if (currentToken == null || currentToken.isEmpty()) {
            token = "android-token";
        } else {
            token = currentToken;
        }
        // The result looks like "com.lorderel.sns/<versionName> (Linux; Android <release>; <model>
        // Build/<id>)".
        String userAgent = "com.lorderel.sns/" + DeviceUtils.getVersionName(context) + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";

        // Keeps the original method and body. The old User-Agent is removed before the new one is
        // added, so only the string built above is sent.
        return original.newBuilder()
                .method(original.method(), original.body())
                .addHeader("app-name", "hgq-app")
                .addHeader("device-type", "android")
                .addHeader("clientType", "1")
                .addHeader("imei", DeviceUtils.getIMEI(context))
                .addHeader("v", "" + DeviceUtils.getVersionCode(context))
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("access-token", token)
                .removeHeader("User-Agent")//移除旧的
                .addHeader("User-Agent", userAgent)
                .url(httpUrl)
                .build();
    }
}
