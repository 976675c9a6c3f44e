/*
 * Application lifecycle hooks that GlobalConfiguration registers; all three methods are empty, so
 * nothing runs at attach, create or terminate.
 */
package com.lorderel.contactsapp.chat.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
