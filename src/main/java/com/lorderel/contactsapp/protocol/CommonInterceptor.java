/*
 * Rewrites each outgoing OkHttp request before it goes on. It appends fixed and app-derived query
 * parameters and adds device, version and token headers. It adds an Auth-Basic-Token header from
 * stored preferences only when the call did not set one itself. The method and body pass through
 * unchanged, and the rebuilt request goes to the next link of the chain. The Retrofit clients in
 * this package register it as an application interceptor, so it runs once per call, ahead of their
 * logging interceptor.
 */
package com.lorderel.contactsapp.protocol;

import android.os.Build;
import android.text.TextUtils;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.tools.MD5Util;
import com.lorderel.contactsapp.tools.PackageUtil;
import com.lorderel.contactsapp.tools.SystemUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {

    /**
     * Fixed value that is passed through MD5Util.md5 on every request and sent as the TOKEN query
     * parameter.
     */
    public static final String TOKEN = "YOUR_API_TOKEN";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        PreferencesUtils.getValue(ContactsApplication.getInstance(),"dept_id");
        // addQueryParameter appends after any query the call already has, so a URL ending in
        // ?page=2 leaves with page=2 followed by TOKEN, clientType and v.
        HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder()
                .scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host())
                .addQueryParameter("TOKEN", MD5Util.md5(TOKEN))
                .addQueryParameter("clientType", "1")
                .addQueryParameter("v", SystemUtils.getVersion(ContactsApplication.getInstance()));
        // A null or empty stored token is replaced by a fixed placeholder, so the access-token
        // header added below is always present.
        String accessToken = PreferenceManager.getInstance().getCurrentToken();
        if (accessToken == null || accessToken.length() == 0) {
            accessToken = "android-token";
        }
        String userAgent = "com.lorderel.sns" + "/" + PackageUtil.getVersionName(ContactsApplication.getInstance()) + " (" + "Linux; Android "
                + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        Headers requestHeaders = originalRequest.headers();
        Headers.Builder headersBuilder = requestHeaders.newBuilder();
        headersBuilder.add("app-name", "hgq-app");
        headersBuilder.add("device-type", "android");
        headersBuilder.add("clientType", "1");
        headersBuilder.add("imei", SystemUtils.getImei(ContactsApplication.getInstance()));
        headersBuilder.add("v", SystemUtils.getVersion(ContactsApplication.getInstance()));
        headersBuilder.add("Content-Type", "application/json;charset=UTF-8");
        headersBuilder.add("access-token", accessToken);
        headersBuilder.add("User-Agent", userAgent);
        // This reads from the builder, which started as a copy of the request's own headers, so a
        // value set on a single call wins and the stored one is added only when none is there.
        String authBasicToken = headersBuilder.get("Auth-Basic-Token");
        if (TextUtils.isEmpty(authBasicToken)) {
            // Falls back to an empty string so the header is still sent when nothing is stored.
            String snapiToken = TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentSNAPI()) ? "" : PreferenceManager.getInstance().getCurrentSNAPI();
            headersBuilder.add("Auth-Basic-Token", snapiToken);
        }

        Request.Builder requestBuilder = originalRequest.newBuilder();

        // Carrying over the method and body keeps a POST payload intact; only the headers and URL
        // are replaced.
        requestBuilder.method(originalRequest.method(), originalRequest.body());
        Request request = requestBuilder.headers(headersBuilder.build()).url(httpUrlBuilder.build()).build();
        return chain.proceed(request);
    }
}
