/*
 * Builds the Retrofit ApiService for the main backend once, when the class loads. It is backed by
 * an OkHttp client that adds common parameters through CommonInterceptor, logs full bodies only in
 * debug mode and waits up to 40 seconds to connect or read. The static block runs after the static
 * fields are set, so BASE_URL is ready when the private constructor stores the service in api.
 */
package com.lorderel.contactsapp.protocol;

import com.lorderel.contactsapp.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MBRetrofitClient {
    /**
     * Set once during class initialization; if building the client throws, class initialization
     * fails, so callers get an error rather than a null service.
     */
    private static ApiService api;

    public static final String BASE_URL = BackendUrl.of(BuildConfig.DEBUG_MODE ? "http://dev-contact-api.vendor.example" : "https://contact-api.vendor.example");
    public static final String CARD_URL = "https://bcr2.intsig.net/BCRService/BCR_VCF2?user=user@mail.example&pass=YOUR_PASSWORD";

    private MBRetrofitClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //设置 Debug Log 模式
        httpLoggingInterceptor.setLevel(BuildConfig.DEBUG_MODE ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        CommonInterceptor commonInterceptor = new CommonInterceptor();
        // Application interceptors run before network ones, so the logger sees the query
        // parameters and headers CommonInterceptor added.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(commonInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(40, TimeUnit.SECONDS)
                .connectTimeout(40, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // Gson converts bodies and RxJava2 adapts return types; Retrofit rejects a base URL whose
        // path does not end with '/'.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient).build();
        api = retrofit.create(ApiService.class);
    }

    public static ApiService getInstance() {
        return api;
    }

    static {
        // The instance itself is discarded; constructing it only serves to fill the static api
        // field.
        new MBRetrofitClient();
    }
}
