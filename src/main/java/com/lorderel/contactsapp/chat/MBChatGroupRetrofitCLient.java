/*
 * Builds a ChatApiService once, when the class loads. Its OkHttp client runs CommonInterceptor and
 * a logging interceptor, and it uses Gson parsing and RxJava2 call adapters. The static block
 * calls the private constructor only so that it fills the static api field, which getInstance
 * returns.
 */
package com.lorderel.contactsapp.chat;

import com.lorderel.contactsapp.chat.mvp.model.api.service.ChatApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MBChatGroupRetrofitCLient {
	
	/**
	 * BASE_URL must stay declared above the static block: static initializers run in text order,
	 * so moving it below would pass null to baseUrl.
	 */
	public static final String BASE_URL = com.lorderel.contactsapp.protocol.BackendUrl.of("https://contact-api.example");
	private static ChatApiService api;
	
	static {
		new MBChatGroupRetrofitCLient();
	}
	
	private MBChatGroupRetrofitCLient() {
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(BuildConfig.LOG_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
		
		// Registered as an application interceptor, it runs before the network logging
		// interceptor, so logged requests already show its parameters and headers.
		CommonInterceptor commonInterceptor = new CommonInterceptor();
		
		// Added as a network interceptor, so in a LOG_DEBUG build it logs requests as they are sent
		// over the wire.
		OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(commonInterceptor).addNetworkInterceptor(loggingInterceptor);
		
		// Connect and read each time out after 40 seconds; the write timeout is left at OkHttp's
		// default.
		OkHttpClient httpClient = builder
				.retryOnConnectionFailure(true)//追加网络链接失败时会重新请求的设置
				.readTimeout(40, TimeUnit.SECONDS)
				.connectTimeout(40, TimeUnit.SECONDS)
				.build();
		
		api = new Retrofit.Builder()
				.baseUrl(BASE_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(httpClient)
				.build()
				.create(ChatApiService.class);
	}
	
	public static ChatApiService getInstance() {
		return api;
	}
}
