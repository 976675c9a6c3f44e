/*
 * Shows toasts through the application context, so the toast keeps no reference to the calling
 * screen, and maps failed requests to fixed messages. Every show variant ends in show(), which
 * drops the call when the context or the text is null. The MSG, success, error and failure
 * variants differ only by name, and all of them show short toasts. handleError picks a message
 * from the throwable's type and shows it as an error.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * The app's toasts: short or long texts, and the messages of failed requests.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The string is resolved before show's null check runs, so the context must be non-null here.
     */
    public static void showShort(Context context, int resId) {
        showShort(context, context.getString(resId));
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShortMSG(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showError(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showError(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showFailure(Context context, String msg) {
        showShort(context, msg);
    }

    /**
     * Shows what went wrong with a request that failed before a reply could be read.
     */
    public static void handleError(Context context, Throwable t) {
        showError(context, errorMessage(t));
    }

    /**
     * Checks types in order and the first match wins; subclasses match too. Any type not listed,
     * and null, falls back to the same generic message that HttpException gets.
     */
    static String errorMessage(Throwable t) {
        if (t instanceof UnknownHostException) {
            return "没有网络";
        } else if (t instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (t instanceof ConnectException) {
            return "连接失败";
        } else if (t instanceof JsonParseException) {
            return "解析错误";
        } else if (t instanceof HttpException) {
            return "网络错误";
        }
        return "网络错误";
    }
}
