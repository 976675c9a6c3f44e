/*
 * Static shortcuts that build a GET, POST or PUT request through CommonRequest. Each one hands the
 * request to CommonOkHttpClient together with a DisposeDataHandle wrapping the caller's listener
 * and target class.
 */
package com.lorderel.contactsapp.base.okhttp;

import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataHandle;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.CommonRequest;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;

/**
 * RequestCenter
 */
public class RequestCenter {

    // 根据参数发送所有get请求
    public static void getRequest(String url, RequestParams params,
                                  DisposeDataListener listener,Class<?> clas) {
        // Each call passes an empty access token and asks for headers. The url must be a complete
        // http or https address, such as a BASE_URL-prefixed UrlConfig constant, because OkHttp
        // rejects anything else, while params may be null.
        CommonOkHttpClient.get(CommonRequest.createGetRequest(url, params,"",true), new
                DisposeDataHandle(listener, clas));
    }

    // 根据参数发送所有post请求
    public static void postRequest(String url, RequestParams params, DisposeDataListener listener,
                                   Class<?> clazz) {
        CommonOkHttpClient.post(CommonRequest.createPostRequest(url, params,"",true), new
            DisposeDataHandle(listener, clazz));
    }

    // 根据参数发送所有put请求
    public static void putRequest(String url, RequestParams params, DisposeDataListener listener,
                                   Class<?> clazz) {
        CommonOkHttpClient.put(CommonRequest.createPutRequest(url, params,"",true), new
                DisposeDataHandle(listener, clazz));
    }
}
