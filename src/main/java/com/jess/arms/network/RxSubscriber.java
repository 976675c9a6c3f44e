/*
 * Adapts both an RxJava Observer and a Retrofit Callback onto two abstract hooks: onSuccess for a
 * body and onFailure for a ServerException. On the Retrofit path, onResponse passes a successful
 * body on. Otherwise it reads the error body. It parses it with Gson when it begins with an error
 * object, or wraps the HTTP reason with code 401, then calls onComplete. Retrofit transport
 * failures and Rx errors both go through onError, which maps exception types to a message and
 * code. Subclasses supply the two hooks and may override onComplete.
 */
package com.jess.arms.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RxSubscriber<T> implements Observer<T>, Callback<T> {

    /**
     * Set only by the one-argument constructor and read only by onNoNetWork for its toast.
     */
    Context mContext;
    public RxSubscriber(Context mContext){
        this.mContext = mContext;
    }

    public RxSubscriber(){

    }

    ///处理访问网络的状态码
    private static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * 401 is also the fallback code for unrecognised error bodies, unreadable bodies and
     * unknown-host errors.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        LogUtil.i("onRsponse",GsonUtils.toJson(response));
        if(response.isSuccessful() && response != null){
            onSuccess(response.body());
        }else {
            // 失败 getErrorBody
            String res;
            try {
                // string() reads the whole OkHttp body. Any exception here or in the Gson parse
                // falls to the catch, which reports the HTTP reason phrase with 401.
                res = response.errorBody().string();
                LogUtil.e("res",res);
                // A literal prefix check, so leading whitespace or another first key skips the
                // Gson parse.
                if(res.startsWith("{\"error\":{")){
                    ServerException exception = new Gson().fromJson(res, ServerException.class);
                    // The parsed server error goes straight to the failure callback.
                    onFailure(exception);
                }else {
                    // Other error bodies are reported with the generic 401 code.
                    onFailure(new ServerException(new ServerException.ErrorInfo(response.message(),UNAUTHORIZED)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(new ServerException(new ServerException.ErrorInfo(response.message(),UNAUTHORIZED)));
            }
        }
        // Reached after both branches, so every onResponse ends with onComplete.
        onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        System.out.println(t.toString());
        // Sends Retrofit transport failures through the same exception-to-code mapping as the Rx
        // path, so onFailure(ServerException) runs before onComplete.
        onError(t);
        onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }


    protected void onNoNetWork(){
        ArmsUtils.makeText(mContext,"网络已断开，请检查网络连接");
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // Error bodies are handled as in onResponse, but the fallback message is fixed text rather
        // than the HTTP reason phrase.
        if (e instanceof HttpException) {
            String res;
            try {
                res = ((HttpException) e).response().errorBody().string();
                LogUtil.e("res",res);
                if(res.startsWith("{\"error\":{")){
                    ServerException exception = GsonUtils.fromJson(res, ServerException.class);
                    LogUtil.e("onError e",GsonUtils.toJson(e));
                    LogUtil.e("onError er",GsonUtils.toJson(exception));
                    onFailure(exception);
                }else {
                    onFailure(new ServerException(new ServerException.ErrorInfo("网络错误",UNAUTHORIZED)));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                onFailure(new ServerException(new ServerException.ErrorInfo("网络错误",UNAUTHORIZED)));
            }
        } else {
            String message;
            // Starts at 401 so branches that set no code keep it. Example: UnknownHostException
            // yields 401, SocketTimeoutException 408, ConnectException 504.
            int code = UNAUTHORIZED;

            if (e instanceof UnknownHostException) {
                message = "没有网络";
            } else if (e instanceof SocketTimeoutException) {
                message = "网络连接超时";
                code = REQUEST_TIMEOUT;
            } else if (e instanceof JsonParseException) {
                message = "解析错误";
                code = INTERNAL_SERVER_ERROR;
            } else if (e instanceof JSONException) {
                message = "解析错误";
                code = INTERNAL_SERVER_ERROR;
            } else if (e instanceof ConnectException) {
                message = "连接失败";
                code = GATEWAY_TIMEOUT;
            } else {
                // Unlisted exception types get code 0 and their own message, which Throwable
                // allows to be null.
                message = e.getMessage();
                code=0;
            }

            onFailure(new ServerException(new ServerException.ErrorInfo(message,code)));
        }

    }

    @Override
    public void onComplete() {

    }

    /**
     * Receives every mapped error, whether from a non-successful response, a transport failure or
     * an Rx error.
     */
    public abstract void onFailure(ServerException error);

    public abstract void onSuccess(T response);

}
