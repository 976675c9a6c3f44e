/*
 * Sets up app-wide debugging when the application starts; only onCreate does work, and only when
 * BuildConfig.DEBUG_MODE is true, while attachBaseContext and onTerminate are left empty.
 */
package com.lorderel.contactsapp.baike.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.jess.arms.base.delegate.AppLifecycles;
import com.lorderel.contactsapp.baike.BuildConfig;

import timber.log.Timber;

/**
 * ================================================
 * {@link AppLifecycles} 的实现, 在调试模式下初始化日志与 ButterKnife 调试
 * ================================================
 */
public class AppLifecyclesImpl implements AppLifecycles {


    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        if (BuildConfig.DEBUG_MODE) {
            // With no planted tree, Timber drops every log call, so non-debug builds print nothing
            // through it.
            Timber.plant(new Timber.DebugTree());
            //调试UI
            ButterKnife.setDebug(BuildConfig.DEBUG_MODE);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
