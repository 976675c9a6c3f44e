package com.jess.arms.base;

import android.support.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

/**
 * Implemented by the Application (and its AppDelegate) so that any Context can reach the app's
 * AppComponent.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
