/*
 * Builds the OkHttp client and Retrofit instance that subclasses use for API calls. The client
 * logs bodies through a network interceptor, runs the common interceptor on every call, retries
 * failed connections, and waits up to 40 seconds to connect or read. Retrofit resolves relative
 * paths against UrlConfig.BASE_URL and parses JSON with Gson.
 */
package com.lorderel.contactsapp.base.request;

import com.lorderel.contactsapp.protocol.CommonInterceptor;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * BaseRequest
 */
public class BaseRequest {
    private OkHttpClient.Builder builder;

    //使用Retrofit进行网络请求

    private Retrofit retrofit;

    public BaseRequest() {
        commonRequest();
    }

    private void commonRequest() {
        //初始化okhttp3的拦截器
        HttpLoggingInterceptor.Level type = HttpLoggingInterceptor.Level.BODY;
        // 设置了拦截器 并给日志拦截器设置了日志级别
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new
            HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Only log lines containing GET or POST are printed, so lines lacking those words,
                // such as many header and body lines, are dropped.
                if (message.contains("GET")) {
                    LogUtil.e("BaseRequest", "OkHttp" + "====" + "Message:" + message);
                } else if (message.contains("POST")) {
                    LogUtil.e("BaseRequest", "OkHttp" + "====" + "Message:" + message);
                }

            }
        });
        loggingInterceptor.setLevel(type);
        //banner拦截器，创建后未加入请求
        BannerInterceptor bannerInterceptor = new BannerInterceptor();
        //通用拦截器
        CommonInterceptor commonInterceptor = new CommonInterceptor();
        // The builder is kept in a field because setInterceptor later adds to it. It still holds
        // the logging and common interceptors, so the rebuilt client keeps them.
        builder = new OkHttpClient.Builder();
        //创建请求builder对象，并为请求对象添加拦截器
        OkHttpClient.Builder netWorkBuilder = builder;
        //创建请求
        OkHttpClient client = netWorkBuilder
            //在网络处添加拦截器 网络层面的拦截器
            .addNetworkInterceptor(loggingInterceptor)
            //在请求前添加拦截器
            .addInterceptor(commonInterceptor)
            //重连接设置
            .retryOnConnectionFailure(true)
            //读取超时配置
            .readTimeout(40, TimeUnit.SECONDS)
            //连接超时配置
            .connectTimeout(40, TimeUnit.SECONDS)
            //创建client
            .build();
        //创建Retrofit请求
        retrofit = new Retrofit.Builder()
            //请求的baseurl 设置基地址
            .baseUrl(UrlConfig.BASE_URL)
            //json转java 转换器
            .addConverterFactory(GsonConverterFactory.create())
            //添加到请求client中
            .client(client).build();
    }

    public void setInterceptor() {
        // Each call adds another BannerInterceptor, so calling this twice runs the interceptor
        // twice per request.
        builder.addInterceptor(new BannerInterceptor());
        retrofit = retrofit.newBuilder().client(builder.build()).build();
    }

    protected Retrofit getRetrofit() {
        if (retrofit == null) {
            commonRequest();
        }
        return retrofit;
    }
}
