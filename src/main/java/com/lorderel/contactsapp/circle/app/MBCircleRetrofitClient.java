/*
 * Builds one shared Retrofit CircleApiService at class load: the static block runs the private
 * constructor, which configures OkHttp with the common interceptor and logging, creates the
 * service and stores it in a static field that getInstance returns.
 */
package com.lorderel.contactsapp.circle.app;

import com.lorderel.contactsapp.circle.BuildConfig;
import com.lorderel.contactsapp.circle.mvp.model.api.service.CircleApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MBCircleRetrofitClient {


    public static final String BASE_URL = com.lorderel.contactsapp.protocol.BackendUrl.of("https://contact-api.example");

    private static CircleApiService api;

    static {
        // Runs once when the class initialises, so api is set before getInstance can be called.
        new MBCircleRetrofitClient();
    }

    private MBCircleRetrofitClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Bodies are logged only when LOG_DEBUG is true; as a network interceptor it sees requests
        // after CommonInterceptor has rewritten them.
        interceptor.setLevel(BuildConfig.LOG_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor())
                .addNetworkInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(40, TimeUnit.SECONDS)
                .connectTimeout(40, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
        api = retrofit.create(CircleApiService.class);
    }

    public static CircleApiService getInstance() {
        return api;
    }

}
