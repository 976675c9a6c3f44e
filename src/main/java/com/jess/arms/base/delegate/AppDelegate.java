/*
 * Runs the framework's part of the Application lifecycle. The constructor reads the ConfigModules
 * from the manifest and gathers their app and activity callbacks, and attachBaseContext forwards
 * to the app callbacks. onCreate lets each module fill one shared options builder and add fragment
 * callbacks, builds the AppComponent, registers the activity tracker and the modules' activity
 * callbacks, and only then runs the app callbacks' onCreate. onTerminate undoes the registrations
 * and drops the component, leaving getAppComponent with nothing to return.
 */
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.ManifestParser;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the framework's part of the Application: reads the ConfigModules named in the manifest,
 * builds the AppComponent from their options and registers their lifecycle callbacks.
 */
public class AppDelegate implements App, AppLifecycles {
    private Application mApplication;
    private AppComponent mAppComponent;
    private final List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private Application.ActivityLifecycleCallbacks mActivityLifecycle;

    public AppDelegate(@NonNull Context context) {
        // Parsed once and kept, so the constructor and onCreate both work on the same module
        // objects.
        this.mModules = new ManifestParser(context).parse();
        // App and activity callbacks are collected here so attachBaseContext, which runs before
        // onCreate, already has callbacks to forward to; fragment callbacks are collected later,
        // in onCreate.
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        this.mApplication = application;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        // Every module writes into the same builder, and each builder setter just overwrites its
        // field, so when two modules set the same option the one later in the list wins.
        for (ConfigModule module : mModules) {
            module.applyOptions(application, builder);
            module.injectFragmentLifecycle(application, mFragmentLifecycles);
        }
        // The component needs only the application and the finished options; the objects it hands
        // out are made when first requested.
        mAppComponent = DaggerAppComponent.builder()
                .application(application)
                .globalConfigModule(builder.build())
                .build();

        // The tracker is registered ahead of the modules' activity callbacks. It keeps a reference
        // to the same list the loop above filled, so every fragment callback is already in it when
        // the first activity is created.
        mActivityLifecycle = new ActivityTracker(mAppComponent.appManager(), mFragmentLifecycles);
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        // App callbacks' onCreate runs last, when getAppComponent can already return the
        // component.
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        // Guards against onTerminate without an earlier onCreate, when no tracker was made.
        if (mActivityLifecycle != null) {
            application.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
        // Clearing the component makes later getAppComponent calls trip its null check instead of
        // handing out the old graph.
        mAppComponent = null;
        mApplication = null;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // The message names the AppComponent, this delegate and the Application class, so the
        // caller sees whose onCreate has not run yet; before onCreate the plain Application class
        // name stands in for the app's own class.
        Preconditions.checkNotNull(mAppComponent,
                "%s cannot be null, first call %s#onCreate(Application) in %s#onCreate()",
                AppComponent.class.getName(), getClass().getName(),
                mApplication == null ? Application.class.getName() : mApplication.getClass().getName());
        return mAppComponent;
    }

    /**
     * Keeps AppManager's activity list current and hands the ConfigModules' fragment callbacks to
     * every FragmentActivity.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private final AppManager mAppManager;
        private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles;

        ActivityTracker(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
            this.mAppManager = appManager;
            this.mFragmentLifecycles = fragmentLifecycles;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added here and removed in onActivityDestroyed, so AppManager's list holds the
            // activities between creation and destruction.
            mAppManager.addActivity(activity);
            // Only a FragmentActivity has the support fragment manager these callbacks need; the
            // true flag makes them fire for nested child fragments too.
            if (activity instanceof FragmentActivity) {
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The last resumed activity becomes the current one.
            mAppManager.setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clears only if the stopping activity is still current: when A opens B, B resumes
            // before A stops, so an unconditional reset would wipe B.
            if (mAppManager.getCurrentActivity() == activity) {
                mAppManager.setCurrentActivity(null);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mAppManager.removeActivity(activity);
        }
    }
}
