/*
 * OkHttp interceptor that rebuilds each outgoing request. It appends clientType and v query
 * parameters and adds device, version, content-type and token headers. It supplies
 * Auth-Basic-Token only when the request lacks one. Both tokens are read from PreferenceManager on
 * every call, so a newly saved value applies to the next request without rebuilding the client.
 */
package com.lorderel.contactsapp.chat;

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
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request origRequest = chain.request();
		HttpUrl.Builder modifiedUrlBuilder = origRequest.url()
				.newBuilder()
				.scheme(origRequest.url().scheme())
				.host(origRequest.url().host())
				.addQueryParameter("clientType", "1")
				.addQueryParameter("v", DeviceUtils.getVersion(null));
		
		// A null or empty stored token becomes "android-token", so the access-token header always
		// has a value.
		String token = PreferenceManager.getInstance().getCurrentToken();
		if (token == null || token.isEmpty()) {
			token = "android-token";
		}
		// Headers.Builder.add appends instead of replacing, so a request that already has one of
		// these names sends both values.
		Headers.Builder modifiedHeaderBuilder = origRequest.headers().newBuilder()
				.add("app-name", "hgq-app")
				.add("device-type", "android")
				.add("clientType", "1")
				.add("imei", DeviceUtils.getImei(null))
				.add("v", DeviceUtils.getVersion(null))
				.add("Content-Type", "application/json;charset=UTF-8")
				.add("access-token", token);
		// 请求头中没有 Auth-Basic-Token 时补上
		if (TextUtils.isEmpty(modifiedHeaderBuilder.get("Auth-Basic-Token"))) {
			// An empty stored value is still added, as an empty header value.
			modifiedHeaderBuilder.add("Auth-Basic-Token", TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentSNAPI()) ? "" : PreferenceManager.getInstance().getCurrentSNAPI());
		}
		
		Request request = origRequest.newBuilder()
				.method(origRequest.method(),origRequest.body())
				.headers(modifiedHeaderBuilder.build())
				.url(modifiedUrlBuilder.build())
				.build();
		return chain.proceed(request);
	}
}
