/*
 * Holds one OkHttpClient for the whole app, built lazily on first use with 30-second connect, read
 * and write timeouts and redirects followed.
 */
package com.lorderel.contactsapp.base.okhttp.https;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HttpsUtils：共用的 OkHttpClient（系统默认证书校验）
 */
public class HttpsUtils {

    private static OkHttpClient sOkHttpClient;

    /**
     * synchronized so two threads calling at once still build only one client.
     */
    public static synchronized OkHttpClient getSOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .build();
        }
        return sOkHttpClient;
    }
}
