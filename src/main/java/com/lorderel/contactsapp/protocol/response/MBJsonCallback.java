/*
 * Adapts Retrofit's Callback into overridable hooks. onResponse routes a 2xx body to onSuccess, an
 * error body beginning with an error object to onError, and anything else to onFailure, which
 * shows a toast. onStart runs from the constructor, so a subclass override executes before that
 * subclass's own fields are initialised.
 */
package com.lorderel.contactsapp.protocol.response;

import android.app.Activity;

import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.tools.HandleResponseCode;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据请求网络回调的包装类
 * <p>
 * onStart(),开始网络时调用
 * onSuccess(t),得到网络数据处理
 * onFailure(Call<T> call, Throwable t),请求失败，进行toast
 * onError(ErrorResponse res),请求返回了error
 */
public class MBJsonCallback<T> implements Callback<T> {
    /**
     * 创建时调用onStart()
     */
    public MBJsonCallback() {
        onStart();
    }

    public void onStart() {
        System.out.println("onStart()");
    }

    public void onSuccess(T result) {
        System.out.println(result.toString());
        LogUtil.e("onSuccess", GsonUtils.toJson(result));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        System.out.println("onResponse");
        if (response.isSuccessful() && response != null) {
            // A legacy answer with code 800013 (a session the server no longer knows) also tells
            // the user and opens the login screen from the screen in front.
            if (response.body() instanceof BaseResponse && "800013".equals(((BaseResponse) response.body()).getCode())) {
                Activity top = ArmsUtils.obtainAppComponentFromContext(ContactsApplication.getInstance()).appManager().getTopActivity();
                if (top != null) HandleResponseCode.onHandle(top, 800013, false);
            }
            // onSuccess still runs after the 800013 handling above, so callers receive the body
            // either way.
            onSuccess(response.body());
        } else {
            //输出服务器返回的错误信息
            try {
                // The error body is read once here. Any exception from reading it or from Gson
                // parsing lands in the catch below and becomes onFailure.
                String res = response.errorBody().string();
                LogUtil.e("res", res);
                // Only text beginning exactly with {"error":{ is parsed as ErrorResponse. For
                // example, a 500 carrying an HTML page goes to onFailure as
                // StatusCodeException(500).
                if (res.startsWith("{\"error\":{"))
                    onError(new Gson().fromJson(res, ErrorResponse.class));
                else onFailure(call, new StatusCodeException(response.code()));
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, new StatusCodeException(response.code()));
            }
        }
    }

    /**
     * Empty by default, so unless overridden, a parsed server error produces nothing beyond the
     * "res" log line.
     */
    public void onError(ErrorResponse response) {

    }

    /**
     * 请求失败、弹出服务端异常提示
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        System.out.println(t.toString());
        ToastUtils.showError(ContactsApplication.getInstance(), "服务端异常,请稍后重试");
    }

}
