package com.lorderel.contactsapp.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * On a device each test would run in a new process; here the tests share one JVM. Before each
 * Application is created, the once-per-process state of the libraries is set back to a new
 * process's.
 */
public class ProcessStart implements TestEnvironmentLifecyclePlugin {

    private static final java.lang.reflect.Method FIND_LOADED;

    static {
        try {
            FIND_LOADED = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
            FIND_LOADED.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onSetupApplicationState() {
        // each test meets a backend that knows nobody yet
        Host.backend().store.clear();
        // an IM sign-in still running from the last test would sign in the next one
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("EMClient")) {
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        reset("com.bumptech.glide.request.target.ViewTarget", "tagId", null);
        reset("com.bumptech.glide.request.target.ViewTarget", "isTagUsedAtLeastOnce", false);
        reset("com.squareup.picasso.Picasso", "singleton", null);
        reset("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        reset("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // file roots under the last test's data directory
        reset("android.support.v4.content.FileProvider", "sCache", new java.util.HashMap<>());
        reset("com.jess.arms.integration.EventBusManager", "sInstance", null);
        reset("org.simple.eventbus.EventBus", "sDefault", null);
        reset("com.jess.arms.utils.ProgressDialogUtils", "mProgressDialog", null);
        Class<?> warehouse = loaded("com.alibaba.android.arouter.core.Warehouse");
        if (warehouse != null) {
            ReflectionHelpers.callStaticMethod(warehouse, "clear");
        }
    }

    /** The class if this JVM has loaded it already (a class not yet loaded has nothing to reset). */
    private static Class<?> loaded(String className) {
        try {
            return (Class<?>) FIND_LOADED.invoke(ProcessStart.class.getClassLoader(), className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(String className, String field, Object value) {
        Class<?> type = loaded(className);
        if (type != null) {
            ReflectionHelpers.setStaticField(type, field, value);
        }
    }
}
