/*
 * Adapts Retrofit's Callback to two simpler hooks: onSuccess with the parsed body, or onFailure
 * with a short message.
 */
package com.lorderel.contactsapp.base.request;

import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BaseCallBack
 */
public abstract class BaseCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // A response with a null body, as Retrofit gives for non-2xx statuses, counts as a
            // failure rather than a success.
            if (response != null && response.body() != null) {
                onSuccess(response.body());//成功回调
            } else {
                onFailure("数据为空");//失败回调
                LogUtil.e(GsonUtils.toJson(response));
            }
        } catch (Exception e) {
            // Exceptions thrown by the subclass's own onSuccess also land here and are reported as
            // a network failure.
            onFailure("网络请求异常");//失败回调
            LogUtil.e("网络请求异常" + e.toString());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtil.e("网络请求异常" + t);
        onFailure("网络请求异常");
    }

    /**
     * 响应成功回调
     *
     * @param response 成功返回数据
     */
    public abstract void onSuccess(T response);

    /**
     * 响应失败回调
     *
     * @param msg 错误信息
     */
    public abstract void onFailure(String msg);
}
