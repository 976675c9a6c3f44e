/*
 * Stores string parameters in a ConcurrentHashMap, which rejects null keys and values.
 */
package com.lorderel.contactsapp.base.okhttp.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RequestParams：GET 时拼到 url 上，POST/PUT 时作为表单字段
 */
public class RequestParams {

    public ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void put(String key, String value) {
        // A pair with a null key or value is dropped silently; the Map constructor copies through
        // here, so such source entries are skipped too.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    @Override
    public String toString() {
        return urlParams.toString();
    }
}
