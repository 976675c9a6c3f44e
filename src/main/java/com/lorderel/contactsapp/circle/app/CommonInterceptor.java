/*
 * Rewrites each request passing through this OkHttp interceptor: it appends clientType and v query
 * parameters, adds device, version, content-type and token headers, then forwards the rebuilt
 * request down the chain.
 */
package com.lorderel.contactsapp.circle.app;

import android.text.TextUtils;

import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PreferenceManager;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CommonInterceptor implements Interceptor {

    public CommonInterceptor() {}

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // Scheme and host are copied unchanged; addQueryParameter appends, so a same-named
        // parameter already present is kept as well.
        HttpUrl.Builder urlBuilder = oldRequest.url().newBuilder()
                .scheme(oldRequest.url().scheme())
                .host(oldRequest.url().host())
                .addQueryParameter("clientType", "1")
                .addQueryParameter("v", DeviceUtils.getVersion(null));
        PreferenceManager.getInstance();
        String token = PreferenceManager.getCurrentToken();
        // A null or empty stored token becomes a placeholder, so the access-token header is never
        // empty.
        if (token == null || token.length() == 0) {
            token = "android-token";
        }
        Headers.Builder builder = oldRequest.headers().newBuilder();
        builder.add("app-name", "hgq-app");
        builder.add("device-type", "android");
        builder.add("clientType", "1");
        builder.add("imei", DeviceUtils.getImei(null));
        builder.add("v", DeviceUtils.getVersion(null));
        builder.add("Content-Type", "application/json;charset=UTF-8");
        builder.add("access-token", token);
        // Only set when the request lacks a non-empty Auth-Basic-Token; the stored value, or an
        // empty string, is used.
        if(TextUtils.isEmpty(builder.get("Auth-Basic-Token"))) {
            builder.add("Auth-Basic-Token",TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentSNAPI())?
                    "":PreferenceManager.getInstance().getCurrentSNAPI());
        }
        // Method and body carry over unchanged.
        Request newRequest = oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .headers(builder.build())
                .url(urlBuilder.build())
                .build();
        return chain.proceed(newRequest);
    }


}
