package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

/**
 * Small helpers of the framework: toasts and snackbars, starting screens from anywhere, dp
 * conversion and access to the AppComponent.
 */
public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static void makeText(Context context, String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text in a snackbar on the screen in front; with none, nothing shows.
     */
    public static void snackbarText(String message) {
        Activity activity = obtainAppComponent().appManager().getTopActivity();
        if (activity != null) {
            Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the screen from the one in front, or from the application as a new task.
     */
    public static void startActivity(Intent intent) {
        obtainAppComponent().appManager().startActivity(intent);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context, "%s cannot be null", Context.class.getName());
        Preconditions.checkState(context.getApplicationContext() instanceof App,
                "%s must be implements %s", context.getApplicationContext().getClass().getName(), App.class.getName());
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    private static AppComponent obtainAppComponent() {
        return obtainAppComponentFromContext(DeviceUtils.getContext());
    }
}
