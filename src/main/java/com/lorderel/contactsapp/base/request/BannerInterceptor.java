package com.lorderel.contactsapp.base.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor for banner requests: asks for a fresh copy, never a cached one.
 */
public class BannerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Cache-Control", "no-cache")
                .build();
        return chain.proceed(request);
    }
}
