/*
 * Pairs a listener with an optional target class; CommonOkHttpClient reads both fields per
 * response, parsing into mClass with Gson or passing the raw string when mClass is null.
 */
package com.lorderel.contactsapp.base.okhttp.listener;

/**
 * DisposeDataHandle：回调与要解析成的类型（为 null 时回调原始字符串）
 */
public class DisposeDataHandle {

    public DisposeDataListener mListener;
    public Class<?> mClass;

    public DisposeDataHandle(DisposeDataListener listener) {
        this.mListener = listener;
    }

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        this.mListener = listener;
        this.mClass = clazz;
    }
}
