/*
 * Turns a URL and an optional parameter map into OkHttp Request objects. GET puts the parameters
 * in the query string, while POST and PUT put them in a form body. The addHeader flag decides
 * whether headers are attached at all. For POST and PUT, the headers are assembled on every call
 * from app-wide state: the stored API token, the app version name, device build fields, IMEI and
 * version lookups, and the caller's access token.
 */
package com.lorderel.contactsapp.base.okhttp.request;

import android.os.Build;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.tools.PackageUtil;
import com.lorderel.contactsapp.tools.SystemUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * CommonRequest
 */

public class CommonRequest {

    // 创建GET请求
    public static Request createGetRequest(String url, RequestParams params,String accessToken,boolean addHeader) {
        StringBuilder urlBuilder = new StringBuilder(url).append("?");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams
                    .entrySet()) {
                // Keys and values are appended as given, in the map's iteration order, so any
                // escaping they need must already be present.
                urlBuilder.append(entry.getKey()).append("=")
                        .append(entry.getValue()).append("&");
            }
        }
        Request.Builder builder = new Request.Builder();
        // 去掉末尾多余的 "?" 或 "&"
        String currUrl = urlBuilder.substring(0, urlBuilder.length() - 1);
        builder.url(currUrl);
        if (addHeader) {
            // header() replaces any earlier Content-Type, whereas the POST and PUT builders use
            // addHeader(), which appends.
            builder.header("Content-Type", "application/json;charset=UTF-8");
        }
        return builder.get().build();
    }

    // 创建POST请求，该请求有请求头
    public static Request createPostRequest(String url, RequestParams params,String accessToken,boolean addHeader) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams
                    .entrySet()) {
                // FormBody.Builder.add URL-encodes each name and value itself, so raw strings are
                // passed here.
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // 快速构建表单
        FormBody formBody = formBodyBuilder.build();
        Request.Builder builder = new Request.Builder();
        // No query string is built here, so for POST the parameters travel only in the form body.
        builder.url(url);
        if (addHeader) {
            //构建请求的请求头
            builder.addHeader("Content-Type", "application/json;charset=UTF-8");
            //设置请求认证key
            builder.addHeader("Auth-Basic-Token", PreferenceManager.getCurrentSNAPI());
            //设置user-agent
            String userAgent ="com.lorderel.sns/" + PackageUtil.getVersionName
                    (ContactsApplication.getInstance()) + " " +
                    "(Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build
                    .ID + ")";
            // userAgent has the form "com.lorderel.sns/<versionName> (Linux; Android <release>;
            // <model> Build/<id>)". IMEI and version below are also looked up per request.
            builder.addHeader("app-name","hgq-app");
            builder.addHeader("device-type","android");
            builder.addHeader("clientType", "1");
            builder.addHeader("imei", SystemUtils.getImei(ContactsApplication.getInstance()));
            builder.addHeader("v", SystemUtils.getVersion(ContactsApplication.getInstance()));
            builder.addHeader("Content-Type", "application/json;charset=UTF-8");
            // The access token is sent exactly as given, and RequestCenter always passes an empty
            // string.
            builder.addHeader("access-token",accessToken);
            builder.addHeader("User-Agent",userAgent);

        }
        //返回Request对象
        return builder.post(formBody).build();
    }

 // 创建PUT请求，该请求有请求头
    public static Request createPutRequest(String url, RequestParams params,String accessToken,boolean addHeader) {
        // Mirrors createPostRequest in body and headers, except that Content-Type is added once
        // and the request uses the PUT method.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams
                    .entrySet()) {
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // 快速构建表单
        FormBody formBody = formBodyBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (addHeader) {
            //构建请求的请求头
            builder.addHeader("Content-Type", "application/json;charset=UTF-8");
            //设置请求认证key
            builder.addHeader("Auth-Basic-Token", PreferenceManager.getCurrentSNAPI());
            //设置user-agent
            String userAgent ="com.lorderel.sns/" + PackageUtil.getVersionName
                    (ContactsApplication.getInstance()) + " " +
                    "(Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build
                    .ID + ")";
            builder.addHeader("app-name","hgq-app");
            builder.addHeader("device-type","android");
            builder.addHeader("clientType", "1");
            builder.addHeader("imei", SystemUtils.getImei(ContactsApplication.getInstance()));
            builder.addHeader("v", SystemUtils.getVersion(ContactsApplication.getInstance()));
            builder.addHeader("access-token",accessToken);
            builder.addHeader("User-Agent",userAgent);
        }
        //返回Request对象
        return builder.put(formBody).build();
    }
}
